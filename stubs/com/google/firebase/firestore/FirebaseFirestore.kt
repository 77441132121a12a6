// Stand-in for Cloud Firestore: a tree of collections and documents in memory, with queries and snapshot listeners.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseStandIn
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier

/** The documents the stand-in server holds (path -> fields; integers as Long, decimals as Double) and the live listeners. */
internal object FirestoreServer {
    val docs = HashMap<String, Map<String, Any?>>()
    val watches = mutableListOf<Watch<*>>()
    private var lastMicros = 0L

    fun reset() {
        docs.clear()
        watches.clear()
        @Suppress("UNCHECKED_CAST")
        (FirebaseStandIn.seed("firestore") as Map<String, Map<String, Any?>>).forEach { (path, fields) -> docs[path] = fields(fields, null) }
    }

    init {
        reset()
    }

    fun write(path: String, fields: Map<String, Any?>?) {
        if (fields == null) docs.remove(path) else docs[path] = fields
        watches.toList().forEach { it.check() }
    }

    /** A server timestamp: the clock, kept strictly increasing so writes keep their order. */
    fun now(): Timestamp {
        lastMicros = maxOf(System.currentTimeMillis() * 1000, lastMicros + 1)
        return Timestamp(lastMicros / 1_000_000, (lastMicros % 1_000_000).toInt() * 1000)
    }

    /** The stored fields after writing [data] (a map or an object with getters) over [base]. */
    fun fields(data: Any, base: Map<String, Any?>?): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>(base ?: emptyMap())
        for ((key, value) in data as? Map<*, *> ?: bean(data)) out[key as String] = value(value, out[key])
        return out
    }

    /**
     * A java.util.Date falls to the last branch and is stored as a map of its getters, where the
     * real Firestore stores it as a timestamp.
     */
    fun value(v: Any?, old: Any?): Any? = when (v) {
        null, is String, is Boolean, is Timestamp -> v
        is Int, is Long, is Short, is Byte -> (v as Number).toLong()
        is Float, is Double -> (v as Number).toDouble()
        is FieldValue -> v.applyTo(old)
        is Map<*, *> -> fields(v, null)
        is Iterable<*> -> v.map { value(it, null) }
        is Array<*> -> v.map { value(it, null) }
        else -> fields(v, null)
    }

    /** An object's properties as Firestore maps them: public getters (getX / isX, leading capitals lowered) and public fields. */
    private fun bean(o: Any): Map<String, Any?> {
        // Annotations such as @PropertyName, @Exclude and @ServerTimestamp are not read here,
        // unlike the real mapper.
        val out = LinkedHashMap<String, Any?>()
        for (m in o.javaClass.methods) {
            if (m.parameterCount != 0 || m.declaringClass == Any::class.java || Modifier.isStatic(m.modifiers)) continue
            val name = when {
                m.name.startsWith("get") && m.name.length > 3 -> m.name.substring(3)
                m.name.startsWith("is") && m.name.length > 2 && m.returnType == Boolean::class.javaPrimitiveType -> m.name.substring(2)
                else -> continue
            }
            val caps = name.takeWhile { it.isUpperCase() }.length
            out[name.substring(0, caps).lowercase() + name.substring(caps)] = m.invoke(o)
        }
        for (f in o.javaClass.fields) if (!Modifier.isStatic(f.modifiers)) out.putIfAbsent(f.name, f.get(o))
        return out
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings. */
    fun compare(a: Any?, b: Any?): Int {
        // Arrays, maps and any other types share the last rank and compare equal here; the real
        // order gives bytes, references, geopoints, arrays and maps their own ranks and compares
        // values within each.
        val rank = { v: Any? -> when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4; else -> 5 } }
        if (rank(a) != rank(b)) return rank(a).compareTo(rank(b))
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }

    fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    fun <S> watch(state: () -> Any?, snapshot: (Any?) -> S, listener: EventListener<in S>): ListenerRegistration {
        val watch = Watch(state, snapshot, listener)
        watches.add(watch)
        watch.check()
        return watch
    }

    /** A snapshot listener: hears the current state at once, then every change, on the main looper, until removed. */
    class Watch<S>(private val state: () -> Any?, private val snapshot: (Any?) -> S, private val listener: EventListener<in S>) : ListenerRegistration {
        private var last: Any? = this
        private var removed = false

        fun check() {
            val now = state()
            if (now == last) return
            last = now
            val snap = snapshot(now)
            FirebaseStandIn.onMain { if (!removed) listener.onEvent(snap, null) }
        }

        override fun remove() {
            removed = true
            watches.remove(this)
        }
    }
}

class FirebaseFirestore private constructor() {
    /**
     * Settings may be replaced at any time and persistence has no effect here; the real Firestore
     * throws once the instance has been used.
     */
    var firestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseFirestoreSettings private constructor(private val persistenceEnabled: Boolean) {
    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(enabled: Boolean): Builder {
            persistenceEnabled = enabled
            return this
        }

        fun build() = FirebaseFirestoreSettings(persistenceEnabled)
    }
}

open class Query internal constructor(
    internal val path: String,
    private val filters: List<Pair<String, Any?>>,
    private val orders: List<Pair<String, Direction>>,
    private val max: Long?
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) = Query(path, filters + (field to FirestoreServer.value(value, null)), orders, max)

    fun orderBy(field: String, direction: Direction) = Query(path, filters, orders + (field to direction), max)

    fun limit(limit: Long) = Query(path, filters, orders, limit)

    fun get(): Task<QuerySnapshot> = FirebaseStandIn.answer(snapshot(run()))

    fun addSnapshotListener(listener: EventListener<in QuerySnapshot>) = FirestoreServer.watch({ run() }, { snapshot(it) }, listener)

    /** The matching documents in order, as (id, fields) pairs. */
    private fun run(): List<Pair<String, Map<String, Any?>>> {
        var found = FirestoreServer.docs.entries
            .filter { it.key.substringBeforeLast('/') == path && it.key.contains('/') }
            .filter { doc -> filters.all { (f, v) -> doc.value.containsKey(f) && FirestoreServer.same(doc.value[f], v) } }
            .filter { doc -> orders.all { doc.value.containsKey(it.first) } }
            .map { it.key.substringAfterLast('/') to it.value }
        var order: Comparator<Pair<String, Map<String, Any?>>> = compareBy { 0 }
        for ((field, direction) in orders) {
            val byField = Comparator<Pair<String, Map<String, Any?>>> { a, b -> FirestoreServer.compare(a.second[field], b.second[field]) }
            order = order.then(if (direction == Direction.DESCENDING) byField.reversed() else byField)
        }
        val byId = compareBy<Pair<String, Map<String, Any?>>> { it.first }
        found = found.sortedWith(order.then(if (orders.lastOrNull()?.second == Direction.DESCENDING) byId.reversed() else byId))
        return if (max != null) found.take(max.toInt()) else found
    }

    @Suppress("UNCHECKED_CAST")
    private fun snapshot(state: Any?) =
        QuerySnapshot((state as List<Pair<String, Map<String, Any?>>>).map { QueryDocumentSnapshot(it.first, it.second) })
}

class CollectionReference internal constructor(path: String) : Query(path, emptyList(), emptyList(), null) {
    fun document(documentPath: String) = DocumentReference("$path/$documentPath")

    fun document() = document((1..20).map { ID_CHARS.random() }.joinToString(""))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(private val path: String) {

    fun collection(collectionPath: String) = CollectionReference("$path/$collectionPath")

    fun set(data: Any): Task<Void> {
        FirestoreServer.write(path, FirestoreServer.fields(data, null))
        return FirebaseStandIn.answer(null)
    }

    /** Fails, changing nothing, when the document does not exist. */
    fun update(data: Map<String, Any?>): Task<Void> {
        val old = FirestoreServer.docs[path]
            ?: return FirebaseStandIn.fail(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
        FirestoreServer.write(path, FirestoreServer.fields(data, old))
        return FirebaseStandIn.answer(null)
    }

    /**
     * Field names are stored as plain keys, so a dotted path such as a.b does not reach a nested
     * field as in the real update; an odd count of extra arguments fails with an index error, not
     * the real IllegalArgumentException.
     */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val data = linkedMapOf(field to value)
        for (i in moreFieldsAndValues.indices step 2) data[moreFieldsAndValues[i] as String] = moreFieldsAndValues[i + 1]
        return update(data)
    }

    fun delete(): Task<Void> {
        FirestoreServer.write(path, null)
        return FirebaseStandIn.answer(null)
    }

    fun get(): Task<DocumentSnapshot> = FirebaseStandIn.answer(snapshot(FirestoreServer.docs[path]))

    fun addSnapshotListener(listener: EventListener<in DocumentSnapshot>) =
        FirestoreServer.watch({ FirestoreServer.docs[path] }, { snapshot(it) }, listener)

    @Suppress("UNCHECKED_CAST")
    private fun snapshot(fields: Any?) = DocumentSnapshot(path.substringAfterLast('/'), fields as Map<String, Any?>?)
}

open class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun contains(field: String) = data?.containsKey(field) == true

    operator fun get(field: String) = data?.get(field)

    fun getLong(field: String) = typed<Number>(field)?.toLong()

    fun getDouble(field: String) = typed<Number>(field)?.toDouble()

    fun getString(field: String) = typed<String>(field)

    private inline fun <reified T> typed(field: String): T? {
        val value = data?.get(field) ?: return null
        return value as? T ?: throw RuntimeException("Field '$field' is not a ${T::class.java.name}")
    }
}

class QueryDocumentSnapshot internal constructor(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data)

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean
        get() = documents.isEmpty()

    override fun iterator() = documents.iterator()
}

interface ListenerRegistration {
    fun remove()
}

/**
 * Carries only a message; the real exception also has a code, such as NOT_FOUND, read with
 * getCode().
 */
class FirebaseFirestoreException internal constructor(message: String) : Exception(message)

abstract class FieldValue private constructor() {
    internal abstract fun applyTo(old: Any?): Any?

    private class Increment(private val by: Number) : FieldValue() {
        override fun applyTo(old: Any?): Any? = when {
            old !is Number -> by
            old is Long && by is Long -> old + by
            else -> old.toDouble() + by.toDouble()
        }
    }

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = object : FieldValue() {
            override fun applyTo(old: Any?) = FirestoreServer.now()
        }

        @JvmStatic
        fun increment(l: Long): FieldValue = Increment(l)

        @JvmStatic
        fun increment(d: Double): FieldValue = Increment(d)
    }
}
