/*
 * Immutable record of another user's name, uid, email and picture.
 */
package com.dortara.myludo.model

class Friend(val name: String, val uid: String, val email: String, val profilePic: String) {
}
