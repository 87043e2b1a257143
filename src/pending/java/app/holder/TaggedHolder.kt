/*
 * Keeps a role number and two untyped slots, payload and store, whose meaning depends on the role
 * fixed at construction. Every secondary constructor except the Int one sets one role number and
 * fills the slots for that role. Methods that read the slots cast them to that role's types, so
 * calling one on an instance built for another role fails with a cast or null exception. Roles
 * seen here include a JSON parser with required wrapper keys, a lock file, a per-thread object
 * pool, a holder-keyed record store, a string accumulator, a database opener, a serializer cache
 * and a stack-trace trimmer. Most of the type-system overrides forward to static helpers, and
 * toString only differs for role 10.
 */
package app.holder

import android.content.Context
import android.util.Log

import androidx.cardview.widget.CardView

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.api.client.util.ObjectParser
import com.google.api.client.util.Preconditions
import com.google.api.client.util.Sets

import io.appmetrica.analytics.impl.hp_2
import io.appmetrica.analytics.impl.pp_2

import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-role holder: [kind] selects which of the implemented contracts an instance serves,
 * [payload] and [store] hold the state for that role.
 */
class TaggedHolder(
    val kind: Int,
    var payload: Any?,
    var store: Any?,
) : ObjectParser, sh.e_2, e7.b_2, SuccessContinuation<Void?, Any?>, wj.z0_2, c0.l0_2,
    f7.c_2, xc.a_2, mi.b_2 {

    /**
     * Only kinds 1, 18 and the default branch fill the slots here. Kind 10 starts with both slots
     * null, which the string methods treat as holding no text. Kind 1 creates an empty wrapper-key
     * set in store and reads its factory from a static field; checkNotNull throws
     * NullPointerException when that field is null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            1 -> {
                store = Sets.newHashSet<Any?>()
                payload = Preconditions.checkNotNull(tb.a_2.a) as sb.b_2
            }
            10 -> {
            }
            18 -> {
                payload = LinkedHashMap<Any?, Any?>()
                store = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                payload = v.q0_2<Any?, Any?>(0)
                store = v.p_2<Any?>(null)
            }
        }
    }

    constructor(strings: qh.l0_2, qualifiedNames: qh.k0_2) : this(3, strings, qualifiedNames)

    /**
     * Role 19: payload is an optional override map and store the checker; q uses both to decide
     * whether two constructors match.
     */
    constructor(overrides: HashMap<*, *>?, checker: mi.c_2) : this(19, overrides, checker)

    /**
     * Role 17: payload holds the ordered trimming strategies, and store holds the fallback that x
     * applies when they are not enough.
     */
    constructor(strategies: Array<xc.a_2>) :
        this(17, strategies, ru.evtatia.sdk.kassa.payments.di.module.i_2())

    /**
     * Role 4: payload holds the pool for obtain and recycle, and store holds the Supplier that
     * obtain uses when the pool is empty.
     */
    constructor(factory: Supplier<*>) : this(4, sk.c_2(sk.b_2(0), 0), factory)

    /**
     * Role 6: store is a set backed by IdentityHashMap, so its members are compared by reference,
     * not by equals.
     */
    constructor(owner: t6.b0_2) :
        this(6, owner, Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>()))

    /**
     * Role 9: payload is the lock-file path, with ".lck" appended to the given name; for example
     * "app.db" becomes "app.db.lck". Store holds the FileChannel while the lock is held.
     */
    constructor(path: String) : this(9, path + ".lck", null)

    /**
     * Role 8: the counter starts at 0 and the flag at false; tryBlock and unblock2 use them. The
     * argument itself is not kept.
     */
    constructor(unused: a0.j0_2) : this(8, AtomicInteger(0), AtomicBoolean(false))

    /**
     * Role 5: the arguments are stored in swapped order, so payload is the driver and store is the
     * open delegate; N, p0 and q0 rely on this layout.
     */
    constructor(openDelegate: t6.w_2, driver: e7.b_2) : this(5, driver, openDelegate)

    /**
     * Shares the parser factory with the other holder but copies its wrapper-key set, so later
     * changes to either set leave the other one unchanged.
     */
    constructor(other: TaggedHolder) :
        this(2, other.payload as sb.b_2, HashSet<Any?>(other.store as Collection<*>))

    /**
     * Role 14: payload is the compute function and store a concurrent cache keyed by Java class;
     * both are read by f.
     */
    constructor(compute: hg.p_2<*, *, *>) : this(14, compute, ConcurrentHashMap<Any?, Any?>())

    /**
     * Role 12: payload is the data collection used to fetch settings and store the controller that
     * receives them in then.
     */
    constructor(controller: hi.k_2, dataCollection: pc.d_2) : this(12, dataCollection, controller)

    /**
     * Role 15: store keeps the scroll state, and m runs its block against it.
     */
    constructor(state: x0.j) : this(15, a1.p_2(state, 1), state)

    /**
     * Role 13: payload keeps the entry iterator and store the current entry, which is null when
     * there are no entries. writeUntil advances both.
     */
    constructor(extendable: wh.l_2) : this(13, null, null) {
        val extensions = extendable.a
        val iterator = (extensions.a.entries as androidx.datastore.preferences.protobuf.b1_2).iterator()
        payload = iterator
        if (iterator.hasNext()) {
            store = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Role 7: store keeps the card view that setShadowPadding updates.
     */
    constructor(cardView: CardView) : this(7, null, cardView)

    /**
     * This override and many below forward straight to mi.g_2 and read neither slot.
     */
    override fun A(type: li.p_2): li.a0_2 = mi.g_2.W(type)

    /**
     * Returns at once when no wrapper keys are set. Otherwise n must return non-null and the
     * parser must not be on END_OBJECT. On failure checkArgument throws IllegalArgumentException
     * with the key set in its message, and the parser is closed before the exception is rethrown.
     */
    @Throws(IOException::class)
    fun checkWrapperKey(parser: tb.d_2) {
        val wrapperKeys = store as HashSet<String>
        if (wrapperKeys.isEmpty()) return
        try {
            Preconditions.checkArgument(
                parser.n(wrapperKeys) != null && parser.f != sb.g_2.END_OBJECT,
                "wrapper key(s) not found: %s",
                wrapperKeys,
            )
        } catch (e: Throwable) {
            parser.close()
            throw e
        }
    }

    override fun B(type: oi.e_2, nullable: Boolean): li.a0_2 = mi.g_2.X(type, nullable)

    /**
     * Does nothing while a channel is already held, so a second call before release changes
     * nothing. Missing parent directories are created, the file is opened for writing (which
     * truncates it), and FileChannel.lock blocks until the lock is granted. On any error the
     * channel is closed, store is reset to null and the error is passed to n4.g_2.h. The lock is
     * released when N closes the channel.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = payload as String
        if (store as FileChannel? == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                store = channel
                channel?.lock()
            } catch (e: Throwable) {
                (store as FileChannel?)?.close()
                store = null
                n4.g_2.h(m6.a_2.o("Unable to lock file: '", path, "'."), e)
                return
            }
        }
    }

    override fun C(type: oi.d_2): Int = mi.g_2.c(type)

    /**
     * Returns null when the holder has no record or the requested bit is not set. The bit is
     * cleared before the flag is validated, so a flag other than 4 or 8 still changes the record
     * before ae.c_2.z is called. Example: with flags 12, a call with flag 4 returns b and leaves
     * 8; a later call with flag 8 returns c, leaves 0, and the record is removed.
     */
    fun popInfo(holder: m1_2, flag: Int): bm.e_2? {
        val layoutInfo = payload as v.q0_2<Any?, Any?>
        val index = layoutInfo.d(holder)
        if (index >= 0) {
            val record = layoutInfo.i(index) as y1_2?
            if (record != null) {
                val flags = record.a
                if ((flags and flag) != 0) {
                    val remaining = flags and flag.inv()
                    record.a = remaining
                    val info: bm.e_2?
                    if (flag == 4) {
                        info = record.b
                    } else {
                        if (flag != 8) {
                            ae.c_2.z("Must provide flag PRE or POST")
                            return null
                        }
                        info = record.c
                    }
                    // Neither PRE nor POST info is left: drop and recycle the record.
                    if ((remaining and 0xc) == 0) {
                        // The record's fields are zeroed before it is passed to y1_2.d.c, so the
                        // reused record keeps no old flags or info references.
                        layoutInfo.g(index)
                        record.a = 0
                        record.b = null
                        record.c = null
                        y1_2.d.c(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Returns the captured type's lower bound when there is one; otherwise it returns the type
     * unchanged.
     */
    override fun D(type: oi.e_2): oi.e_2 {
        val captured = mi.g_2.f(type)
        if (captured != null) {
            val lowerBound = captured.b
            if (lowerBound != null) {
                return lowerBound
            }
        }
        return type
    }

    // Returns an object to this thread's pool; at most 12 are kept.
    fun recycle(item: Any?) {
        val pool = payload as sk.c_2
        // The deque sits behind a SoftReference, so the garbage collector may clear it under
        // memory pressure. A new empty deque is then installed, and the items pooled earlier are
        // lost.
        var deque = (pool.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            pool.set(SoftReference(deque))
        }
        // When 12 items are already pooled, the item is dropped rather than stored.
        if (deque.size < 12) {
            deque.push(item)
        }
    }

    override fun E(type: oi.c_2): li.x0_2 = mi.g_2.N(type)

    /**
     * Clears only bit 1 of the holder's record, leaving the PRE and POST bits 4 and 8 as they
     * were. A holder without a record is ignored.
     */
    fun clearDisappearedFlag(holder: m1_2) {
        val record = (payload as v.q0_2<Any?, Any?>).get(holder) as y1_2? ?: return
        record.a = record.a and 1.inv()
    }

    /**
     * Uses the result of h when it is not null; otherwise it falls back to the lower bound from
     * t0.
     */
    override fun F(type: oi.d_2): li.k0_2 {
        val simpleType = mi.g_2.h(type)
        return mi.g_2.U(simpleType ?: t0(type))
    }

    /**
     * Scans from the end for the same instance, comparing by identity. It writes the shared
     * deleted marker into the first matching slot and sets a to true, unless that slot already
     * holds the marker. The holder's record is then removed and reset in the same way as in
     * popInfo.
     */
    fun removeHolder(holder: m1_2) {
        val changedHolders = store as v.p_2<*>
        var index = changedHolders.g() - 1
        while (index >= 0) {
            if (holder !== changedHolders.h(index)) {
                index--
                continue
            }
            val values = changedHolders.c
            val value = values[index]
            val deleted = v.q_2.a
            if (value !== deleted) {
                values[index] = deleted
                changedHolders.a = true
            }
            break
        }
        val record = (payload as v.q0_2<Any?, Any?>).remove(holder) as y1_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            y1_2.d.c(record)
        }
    }

    override fun G(type: oi.g_2): Boolean = mi.g_2.w(type)

    /**
     * Both slots end up null. The length is checked before the builder is cleared; for example, a
     * 9000-character builder is simply dropped.
     */
    fun reset() {
        val builder = store as StringBuilder?
        if (builder != null) {
            // Oversized builders are not returned to the pool.
            if (builder.length <= 8192) {
                builder.delete(0, builder.length)
                sk.h_2.e.recycle(builder)
            }
            store = null
        }
        payload = null
    }

    override fun H(type: oi.e_2): oi.f_2 = mi.g_2.d(type)

    /**
     * Keeps the shadow insets in d, then adds each side of the content padding from c before
     * calling CardView.a. For example, a left shadow of 4 with a left content padding of 8 passes
     * 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = store as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom,
        )
    }

    /**
     * Class parts are passed to tf.n_2.T0 with "." and package parts with "/", and "/" is placed
     * between the two results. With no package parts, only the class result is returned. The !!
     * throws when splitQualifiedName returns null for an unknown name kind.
     */
    override fun I(index: Int): String {
        val parts = splitQualifiedName(index)!!
        val packageParts = parts.a as List<*>
        val className = tf.n_2.T0(parts.b as List<*>, ".", null, null, null, 62)
        if (packageParts.isEmpty()) {
            return className
        }
        return tf.n_2.T0(packageParts, "/", null, null, null, 62) + "/" + className
    }

    // Walks the qualified name chain; yields package parts, class name parts and whether the class is local.
    fun splitQualifiedName(index: Int): sf.p_2<*, *, *>? {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        var current = index
        // Each entry links to its parent through c, and -1 ends the chain. Names are added at the
        // front, so walking Inner, then Outer, then a package gives class parts [Outer, Inner] and
        // package parts [package].
        while (current != -1) {
            val name = (store as qh.k0_2).b.get(current) as qh.j0_2
            val strings = payload as qh.l0_2
            val shortName = strings.b.get(name.d) as String
            val nameKind = name.e
            when (nameKind.ordinal) {
                0 -> classParts.addFirst(shortName)
                1 -> packageParts.addFirst(shortName)
                2 -> {
                    classParts.addFirst(shortName)
                    local = true
                }
                else -> {
                    n4.g_2.d()
                    return null
                }
            }
            current = name.c
        }
        return sf.p_2(packageParts, classParts, local)
    }

    override fun J(type: oi.e_2): li.a0_2 = mi.g_2.j(type)

    /**
     * Undoes one successful tryBlock under the same monitor. A surplus call throws
     * IllegalStateException after the counter has already dropped below zero.
     */
    @Synchronized
    fun unblock2() {
        (payload as AtomicInteger).decrementAndGet()
        check((payload as AtomicInteger).get() >= 0) { "Unbalanced call to unblock() detected." }
    }

    override fun K(type: oi.e_2) {
        mi.g_2.K(type)
    }

    /**
     * Converts a pending builder into a String kept in payload, passes the builder to sk.h_2.k and
     * clears store. Later calls return the kept string, and an accumulator that never received
     * text yields "".
     */
    fun takeString(): String {
        val builder = store as StringBuilder?
        if (builder != null) {
            payload = builder.toString()
            sk.h_2.k(store as StringBuilder)
            store = null
            return payload as String
        }
        return payload as String? ?: ""
    }

    override fun L(type: li.l_2): li.a0_2 = type.b

    /**
     * Writes entries in iteration order, starting from the current one in store, while their field
     * number is below end. It stops with store on the first entry at or past end, so a later call
     * with a higher bound continues from there. Example: entries 1, 5 and 9 with end 6 write 1 and
     * 5 and leave 9 in store.
     */
    fun writeUntil(end: Int, output: b3.e_2) {
        val entries = payload as Iterator<*>
        while (true) {
            val next = store as Map.Entry<*, *>?
            if (next == null || (next.key as wh.m_2).a >= end) {
                return
            }
            val descriptor = (store as Map.Entry<*, *>).key as wh.m_2
            val value = (store as Map.Entry<*, *>).value
            val fieldType = descriptor.b
            val number = descriptor.a
            // When c is true the value is a list, and each element gets its own tag. A group is
            // enclosed by h0 called with 3 before and 4 after, matching the protobuf start-group
            // and end-group wire types. Other fields use the wire type from b.
            if (descriptor.c) {
                for (element in value as List<*>) {
                    if (fieldType == wh.j0_2.GROUP) {
                        val message = element as wh.b_2
                        output.h0(number, 3)
                        message.e(output)
                        output.h0(number, 4)
                        continue
                    }
                    output.h0(number, fieldType.b)
                    wh.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == wh.j0_2.GROUP) {
                val message = value as wh.b_2
                output.h0(number, 3)
                message.e(output)
                output.h0(number, 4)
            } else {
                output.h0(number, fieldType.b)
                wh.i_2.k(output, fieldType, value)
            }
            if (entries.hasNext()) {
                store = entries.next() as Map.Entry<*, *>
                continue
            }
            store = null
        }
    }

    /**
     * Out-of-range indexes return null instead of failing; for example, index 2 on a type with two
     * arguments gives null.
     */
    override fun M(type: oi.e_2, index: Int): li.n0_2? {
        if (index >= 0 && index < mi.g_2.c(type)) {
            return mi.g_2.o(type, index)
        }
        return null
    }

    /**
     * Names other than ":memory:" are resolved to an absolute database path. The in-process lock
     * from u6.a_2 is taken first, then the file lock when one exists, and the connection is opened
     * through the driver in payload. The file lock is always released before the in-process lock.
     */
    override fun N(fileName: String): e7.a_2 {
        val openDelegate = store as t6.w_2
        var path = fileName
        if (path != ":memory:") {
            path = (openDelegate.c as t6.f_2).a.getDatabasePath(path).absolutePath
        }
        val locks = u6.a_2(path, !openDelegate.a && !openDelegate.b && path != ":memory:")
        val lock = locks.a
        lock.lock()
        try {
            val processLock = locks.b
            try {
                // A lock failure is rethrown as IllegalStateException that names the path.
                processLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path +
                        "'. Was a proper path / name used in Room's database builder?",
                    e,
                )
            }
            try {
                // Field b is true only while the setup call below runs, so reaching this point
                // with b set means an open was requested from inside setup.
                if (openDelegate.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (payload as e7.b_2).N(path)
                // When a is false, the connection goes to setup with b set as a reentrancy guard.
                // Otherwise t6.w_2.f runs, synchronous is set to NORMAL in write-ahead-logging
                // mode and to FULL in any other mode, and the connection is passed to d.s.
                if (!openDelegate.a) {
                    try {
                        openDelegate.b = true
                        t6.w_2.a(openDelegate, connection)
                    } finally {
                        openDelegate.b = false
                    }
                } else {
                    t6.w_2.f(connection)
                    if ((openDelegate.c as t6.f_2).g == t6.a0_2.WRITE_AHEAD_LOGGING) {
                        am.g_2.y(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        am.g_2.y(connection, "PRAGMA synchronous = FULL")
                    }
                    (openDelegate.d as n5.f_2).s(connection)
                }
                return connection
            } finally {
                // Release the file lock taken above.
                if (processLock != null) {
                    val channel = processLock.store as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.store = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    override fun O(type: oi.e_2): mi.a_2 = mi.g_2.S(this, type)

    override fun P(type: li.x0_2): Boolean = mi.g_2.E(t0(type)) != mi.g_2.E(d0(type))

    override fun Q(argument: li.n0_2): oi.h_2 = mi.g_2.s(argument)

    override fun R(type: oi.d_2): Boolean = type is nh.f_2

    override fun S(parameter: xg.n0_2, constructor: oi.g_2): Boolean = mi.g_2.u(parameter, constructor)

    override fun T(constructor: oi.g_2, index: Int): xg.n0_2 = mi.g_2.p(constructor, index)

    /**
     * An empty list goes to ae.c_2.u and returns null, and a single type goes through tf.n_2.l1.
     * For several types, any error type gives an error type named after the list. Without flexible
     * members the types go to mi.u_2.a.b directly; otherwise their lower bounds and upper bounds
     * are each combined that way. A member that is neither a0_2 nor p_2 returns null.
     */
    override fun U(types: ArrayList<*>): li.x0_2? {
        val size = types.size
        if (size != 0) {
            if (size != 1) {
                val lowerBounds = ArrayList<li.a0_2>(tf.o_2.u0(types, 10))
                var hasErrorType = false
                var hasFlexibleType = false
                for (element in types) {
                    val type = element as li.x0_2
                    hasErrorType = hasErrorType || li.c_2.i(type)
                    val simpleType: li.a0_2
                    if (type is li.a0_2) {
                        simpleType = type
                    } else {
                        if (type !is li.p_2) {
                            n4.g_2.d()
                            return null
                        }
                        simpleType = type.b
                        hasFlexibleType = true
                    }
                    lowerBounds.add(simpleType)
                }
                if (hasErrorType) {
                    return ni.m_2.c(ni.l_2.INTERSECTION_OF_ERROR_TYPES, types.toString())
                }
                val intersector = mi.u_2.a
                if (!hasFlexibleType) {
                    return intersector.b(lowerBounds)
                }
                val upperBounds = ArrayList<li.a0_2>(tf.o_2.u0(types, 10))
                for (element in types) {
                    upperBounds.add(li.c_2.B(element as li.x0_2))
                }
                return li.c_2.d(intersector.b(lowerBounds), intersector.b(upperBounds))
            }
            return tf.n_2.l1(types) as li.x0_2
        }
        ae.c_2.u("Expected some types")
        return null
    }

    override fun V(type: oi.d_2, index: Int): li.n0_2 = mi.g_2.o(type, index)

    override fun W(type: oi.c_2): Boolean = type is zh.a_2

    override fun X(type: oi.e_2): li.l_2? = mi.g_2.f(type)

    override fun Y(type: oi.e_2) {
        mi.g_2.L(type)
    }

    override fun Z(constructor: oi.g_2): Int = mi.g_2.P(constructor)

    override fun a(type: oi.e_2): Boolean = mi.g_2.x(mi.g_2.U(type))

    override fun a0(type: oi.c_2): mi.i_2 = mi.g_2.V(type)

    override fun b(constructor: oi.g_2): Collection<*> = mi.g_2.T(constructor)

    override fun b0(parameter: xg.n0_2): oi.h_2 = t6.d0_2.u(parameter.v())

    override fun c(type: oi.d_2): Boolean = mi.g_2.U(t0(type)) != mi.g_2.U(d0(type))

    override fun c0(type: oi.e_2): oi.c_2 = mi.g_2.e(this, type)

    override fun d(constructor: oi.g_2): Boolean = mi.g_2.x(constructor)

    /**
     * Mirrors t0 but takes the upper bound; the !! fails when the type is neither flexible nor has
     * a result from h.
     */
    override fun d0(type: oi.d_2): li.a0_2 {
        val flexibleType = mi.g_2.g(type)
        if (flexibleType != null) {
            val upperBound = mi.g_2.W(flexibleType)
            if (upperBound != null) {
                return upperBound
            }
        }
        return mi.g_2.h(type)!!
    }

    override fun e(constructor: oi.g_2): Boolean = mi.g_2.y(constructor)

    override fun e0(first: oi.e_2, second: oi.e_2): Boolean = mi.g_2.v(first, second)

    /**
     * Uses a two-level cache: first by Java class, where putIfAbsent makes concurrent callers
     * share one holder, then by the list of wrapped type arguments. Two racing callers may both
     * run the compute function, but only the first stored result is kept and returned to both.
     */
    override fun f(kClass: og.d_2, types: ArrayList<*>): Any? {
        val cache = store as ConcurrentHashMap<Any?, Any?>
        val javaClass = og.b0_2.W(kClass)
        var holder = cache.get(javaClass)
        if (holder == null) {
            holder = wj.y0_2()
            val existing = cache.putIfAbsent(javaClass, holder)
            if (existing != null) {
                holder = existing
            }
        }
        val wrappedTypes = ArrayList<wj.m0_2>(tf.o_2.u0(types, 10))
        for (type in types) {
            wrappedTypes.add(wj.m0_2(type as og.r_2))
        }
        val serializers = (holder as wj.y0_2).a as ConcurrentHashMap<Any?, Any?>
        var cached = serializers.get(wrappedTypes)
        if (cached == null) {
            // Failures are cached as well, wrapped like a successful result.
            val value: Any? = try {
                (payload as hg.p_2<Any?, Any?, Any?>).invoke(kClass, types) as sj.a_2
            } catch (e: Throwable) {
                sf.l_2(e)
            }
            val result = sf.m_2<Any?>(value)
            cached = serializers.putIfAbsent(wrappedTypes, result)
            if (cached == null) {
                cached = result
            }
        }
        return (cached as sf.m_2<*>).a
    }

    override fun f0(type: oi.d_2) {
        mi.g_2.g(type)
    }

    override fun g(type: oi.e_2): Boolean = mi.g_2.A(type)

    override fun g0(type: oi.e_2): Boolean = mi.g_2.F(F(type)) && !mi.g_2.G(type)

    override fun getString(index: Int): String = (payload as qh.l0_2).b.get(index) as String

    override fun h(constructor: oi.g_2): Boolean = mi.g_2.F(constructor)

    override fun h0(type: oi.e_2): li.k0_2 = mi.g_2.U(type)

    override fun i(type: oi.e_2): Boolean = mi.g_2.C(mi.g_2.U(type))

    override fun i0(type: li.p_2): li.a0_2 = mi.g_2.M(type)

    override fun j(type: oi.d_2): Boolean {
        val simpleType = mi.g_2.h(type)
        return (if (simpleType != null) mi.g_2.f(simpleType) else null) != null
    }

    override fun j0(argument: li.n0_2): Boolean = mi.g_2.J(argument)

    /**
     * Arguments that are neither a type nor an argument list give a message passed to pp_2.l, and
     * the count returned is 0.
     */
    override fun k(arguments: oi.f_2): Int {
        if (arguments is oi.e_2) {
            return mi.g_2.c(arguments)
        }
        if (arguments is oi.a_2) {
            return arguments.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(arguments)
        pp_2.l(builder, ", ", arguments::class)
        return 0
    }

    override fun k0(type: oi.e_2): Boolean {
        val simpleType = mi.g_2.h(type)
        return (if (simpleType != null) mi.g_2.e(this, simpleType) else null) != null
    }

    override fun l(constructor: oi.g_2): Boolean = mi.g_2.D(constructor)

    override fun l0(lowerBound: oi.e_2, upperBound: oi.e_2): li.x0_2 = mi.g_2.m(this, lowerBound, upperBound)

    /**
     * Runs the block on the scroll state with UserInput priority. COROUTINE_SUSPENDED is passed
     * back unchanged so the caller suspends; otherwise sf.b0_2.a is returned.
     */
    override fun m(scope: a0.g_2, continuation: c0.f0_2): Any? {
        val scrollState = store as x0.j
        val block = a1.o_2(this, scope, null, 4)
        val result = scrollState.a(a0.h1_2.UserInput, block, continuation)
        if (result === xf.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return sf.b0_2.a
    }

    override fun m0(index: Int): Boolean = splitQualifiedName(index)!!.c as Boolean

    override fun n(projection: zh.b_2): li.n0_2 = mi.g_2.R(projection)

    override fun n0(constructor: oi.g_2): Boolean = mi.g_2.z(constructor)

    override fun o(type: oi.c_2): Boolean = mi.g_2.I(type)

    override fun o0(arguments: oi.f_2, index: Int): li.n0_2? {
        if (arguments is oi.e_2) {
            return mi.g_2.o(arguments, index)
        }
        if (arguments is oi.a_2) {
            return arguments[index] as li.n0_2
        }
        val builder = StringBuilder("unknown type argument list type: ").append(arguments)
        pp_2.l(builder, ", ", arguments::class)
        return null
    }

    override fun p(type: oi.d_2): oi.d_2 = mi.g_2.Y(this, type)

    override fun p0(): Boolean = (payload as e7.b_2).p0()

    /**
     * A null charset falls back to UTF-8. The wrapper-key check runs before parsing, so a missing
     * key closes the parser and throws before any value is read.
     */
    @Throws(IOException::class)
    override fun parseAndClose(stream: InputStream, charset: Charset?, dataType: Type): Any? {
        val factory = payload as tb.b_2
        val parser: tb.d_2
        if (charset == null) {
            val reader = InputStreamReader(stream, StandardCharsets.UTF_8)
            parser = tb.d_2(factory, ae.a_2(reader))
        } else {
            val reader = InputStreamReader(stream, charset)
            parser = tb.d_2(factory, ae.a_2(reader))
        }
        checkWrapperKey(parser)
        return parser.h(dataType, true)
    }

    /**
     * Both constructors must be k0_2; otherwise ae.c_2.z receives "Failed requirement." and false
     * is returned. A match by mi.g_2.b or by the checker gives true. Failing that, the override
     * map must map one to the other in either direction: {A to B} makes q(A, B) and q(B, A) true,
     * but q(A, C) false.
     */
    override fun q(first: oi.g_2, second: oi.g_2): Boolean {
        if (first is li.k0_2) {
            if (second is li.k0_2) {
                if (!mi.g_2.b(first, second)) {
                    val overrides = payload as Map<*, *>?
                    if (!(store as mi.c_2).a(first, second)) {
                        if (overrides != null) {
                            val firstOverride = overrides.get(first) as li.k0_2?
                            val secondOverride = overrides.get(second) as li.k0_2?
                            if (firstOverride != null && firstOverride == second ||
                                secondOverride != null && secondOverride == first
                            ) {
                                return true
                            }
                        }
                        return false
                    }
                }
                return true
            }
            ae.c_2.z("Failed requirement.")
        } else {
            ae.c_2.z("Failed requirement.")
        }
        return false
    }

    /**
     * Builds the helper from the configuration's context, the name kept in payload and the
     * callback field, and passes the configuration on to the nested factory in store.
     */
    override fun q0(configuration: f7.b_2): f7.d_2 = x6.b_2(
        configuration.c as Context,
        payload as String?,
        (configuration.e as c9.i_2).b,
        (store as f7.c_2).q0(configuration),
    )

    override fun r(type: oi.c_2): oi.b_2 = mi.g_2.k(type)

    override fun r0(type: oi.e_2): Collection<*> = mi.g_2.Q(this, type)

    override fun s(type: oi.d_2): li.x0_2 = mi.g_2.O(type)

    override fun s0(type: oi.d_2): li.f0_2 = mi.g_2.i(type)

    override fun t(argument: li.n0_2): li.x0_2 = mi.g_2.q(argument)

    override fun t0(type: oi.d_2): li.a0_2 {
        val flexibleType = mi.g_2.g(type)
        if (flexibleType != null) {
            val lowerBound = mi.g_2.M(flexibleType)
            if (lowerBound != null) {
                return lowerBound
            }
        }
        return mi.g_2.h(type)!!
    }

    /**
     * Blocks until the submitted task returns the settings JSON, and any failure from get
     * propagates to the caller. A null JSON leaves everything unchanged. Otherwise "expires_at" is
     * added to the JSON before it is written to the cache file. A write failure is only logged,
     * and the writer is closed in the finally block. The instance id is then saved, the settings
     * are published, and the pending task is completed; trySetResult leaves an already completed
     * task as it was.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(input: Void?): Task<Any?> {
        val controller = store as hi.k_2
        val settingsJson = (payload as pc.d_2).c.a.submit(hp_2(this, 4)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val settings = (controller.c as ui.b_2).a(settingsJson)
            val cachedSettingsIo = controller.e as ni.c_2
            val expiresAt = settings.c
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cachedSettingsIo.b as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                oc.g_2.b(writer, "Failed to close settings writer.")
            }
            hi.k_2.f(settingsJson, "Loaded settings: ")
            val instanceIdentifier = (controller.b as wc.d_2).f
            val editor = (controller.a as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            (controller.h as AtomicReference<Any?>).set(settings)
            ((controller.i as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Role 10 returns the accumulated text, and "" when nothing was appended; every other role
     * uses the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val builder = store as StringBuilder?
                val text: String
                if (builder != null) {
                    text = builder.toString()
                } else {
                    text = payload as String? ?: ""
                }
                return text
            }
            else -> return super.toString()
        }
    }

    override fun u(type: oi.e_2, constructor: oi.g_2) {}

    /**
     * Creates the record when it is missing, then stores the info and sets bit 8, which a later
     * popInfo call with flag 8 reads and clears.
     */
    fun addPostLayoutInfo(holder: m1_2, info: bm.e_2?) {
        val layoutInfo = payload as v.q0_2<Any?, Any?>
        var record = layoutInfo.get(holder) as y1_2?
        if (record == null) {
            record = y1_2.a()
            layoutInfo.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    override fun v(type: oi.e_2): Boolean = mi.g_2.E(type)

    /**
     * Has three states. When nothing is held, the first character becomes a String in payload. A
     * second piece moves that String into a builder from sk.h_2.b. After that, characters are
     * appended to the builder directly, so text added in one piece never allocates a builder.
     */
    fun append(c: Char) {
        val builder = store as StringBuilder?
        if (builder != null) {
            builder.append(c)
            return
        }
        if (payload as String? != null) {
            val newBuilder = sk.h_2.b()
            store = newBuilder
            newBuilder.append(payload as String)
            payload = null
            (store as StringBuilder).append(c)
            return
        }
        payload = c.toString()
    }

    override fun w(constructor: oi.g_2): Boolean = mi.g_2.C(constructor)

    /**
     * Follows the same states as the Char overload. A null text on an empty accumulator leaves
     * payload null, so hasContent stays false, while StringBuilder.append(null) adds the four
     * characters "null".
     */
    fun append(text: String?) {
        val builder = store as StringBuilder?
        if (builder != null) {
            builder.append(text)
            return
        }
        if (payload as String? != null) {
            val newBuilder = sk.h_2.b()
            store = newBuilder
            newBuilder.append(payload as String)
            payload = null
            (store as StringBuilder).append(text)
            return
        }
        payload = text
    }

    /**
     * Each strategy is applied to the original trace rather than to the previous result, and the
     * loop stops once a result has 1024 or fewer frames. Example: for 2000 frames, if the first
     * strategy gives 1500 and the second gives 900, then 900 is returned. A result still over 1024
     * goes to the fallback in store.
     */
    override fun x(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val strategies = payload as Array<xc.a_2>
        var trimmed = stackTrace
        for (i in 0 until strategies.size) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.x(stackTrace)
        }
        if (trimmed.size > 1024) {
            return (store as ru.evtatia.sdk.kassa.payments.di.module.i_2).x(trimmed)
        }
        return trimmed
    }

    /**
     * Uses the same monitor as unblock2. While the flag is set the call returns false and the
     * counter is left unchanged; otherwise the counter is raised and true is returned.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!(store as AtomicBoolean).get()) {
                (payload as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    override fun y(type: oi.d_2): li.p_2? = mi.g_2.g(type)

    // Takes an object from this thread's pool, or creates one when the pool is empty.
    fun obtain(): Any? {
        val pool = payload as sk.c_2
        var deque = (pool.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            pool.set(SoftReference(deque))
        }
        // The pool is last-in first-out, so the most recently recycled item is returned first. A
        // freshly supplied item joins the pool only when it is later passed to recycle.
        if (!deque.isEmpty()) {
            return deque.pop()
        }
        return (store as Supplier<*>).get()
    }

    override fun z(type: oi.d_2): li.a0_2? = mi.g_2.h(type)

    /**
     * Reports true once any piece has been appended, even an empty string, because payload is then
     * non-null.
     */
    fun hasContent(): Boolean = store as StringBuilder? != null || payload as String? != null

    @Throws(IOException::class)
    override fun <T> parseAndClose(stream: InputStream, charset: Charset?, dataClass: Class<T>): T =
        parseAndClose(stream, charset, dataClass as Type) as T

    @Throws(IOException::class)
    override fun <T> parseAndClose(reader: Reader, dataClass: Class<T>): T =
        parseAndClose(reader, dataClass as Type) as T

    /**
     * Parses with the factory in payload after the same wrapper-key check as the stream overload;
     * the reader overload does no charset handling.
     */
    @Throws(IOException::class)
    override fun parseAndClose(reader: Reader, dataType: Type): Any? {
        val factory = payload as tb.b_2
        val parser = tb.d_2(factory, ae.a_2(reader))
        checkWrapperKey(parser)
        return parser.h(dataType, true)
    }
}
