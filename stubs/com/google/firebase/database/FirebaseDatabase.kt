// Stand-in for the Firebase Realtime Database: the seed's "database" tree in memory, read by single-value events.
package com.google.firebase.database

import com.google.firebase.FirebaseStandIn
import com.google.gson.Gson

/** The tree the stand-in server holds: maps, Strings, Booleans, Longs and Doubles. */
internal object DatabaseServer {
    var root: Any? = null

    fun reset() {
        root = FirebaseStandIn.seed("database")
    }

    init {
        reset()
    }

    fun at(path: String): Any? =
        path.split('/').filter { it.isNotEmpty() }.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }
}

class FirebaseDatabase private constructor() {
    fun getReference(path: String) = DatabaseReference(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val path: String) {
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = DataSnapshot(DatabaseServer.at(path))
        FirebaseStandIn.onMain { listener.onDataChange(snapshot) }
    }
}

class DataSnapshot internal constructor(private val value: Any?) {
    /** Maps the node onto the class by its @SerializedName keys; null when the node is absent. */
    fun <T> getValue(valueType: Class<T>): T? = value?.let { Gson().run { fromJson(toJsonTree(it), valueType) } }
}

class DatabaseError private constructor()
