/*
 * Enumerates the outcomes a login attempt can report, admin login included.
 */
package com.dortara.myludo.interfaces

enum class LoginState {
    INVALID_EMAIL,
    INVALID_PASSWORD,
    LOGIN_ERROR,
    LOGIN_SUCCESS,
    LOGIN_ADMIN
}
