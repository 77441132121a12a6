/*
 * Immutable leaderboard row whose spent amount is kept as a String.
 */
package com.dortara.myludo.model

class LeaderboardEntry(val name: String, val spent: String) {
}
