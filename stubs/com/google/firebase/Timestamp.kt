// Stand-in for com.google.firebase.Timestamp: the value a Firestore server timestamp reads back as.
package com.google.firebase

import java.util.Date

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    fun toDate() = Date(seconds * 1000 + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp) = compareValuesBy(this, other, { it.seconds }, { it.nanoseconds })
}
