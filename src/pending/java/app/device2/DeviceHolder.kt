/*
 * DeviceHolder is a multipurpose holder whose role is chosen by the secondary constructor that
 * built it, with the kind tag recording that role. The two untyped slots, first and second, are
 * cast to whatever each method expects. Roles include a device id cached in shared preferences, an
 * int buffer whose empty cells hold -1 plus a list of entries indexed into it, lookups serialized
 * on a lock object, a bounds test over views by index, an HTTP request initializer that adds a
 * user agent, and call/response callbacks. Methods share and rewrite the same slots;
 * ensureCapacity, insertGap and removeGap, for instance, can all swap the array in first. Calling
 * a method on a holder built for a different role can fail with ClassCastException at the first
 * cast.
 */
package app.device2

import app.tasks.d0_2
import app.tasks.f1_2
import app.tasks.z0_2
import android.content.Context
import android.provider.Settings
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer
import app.pipeline.c1_2
import app.pipeline.o1_2
import f9.a2_2
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.math.max
import n4.g2_2
import n4.g_2
import nm.a0_2
import nm.s0_2
import og.b0_2
import ru.fp.sdk.corext.ff
import ru.fp.sdk.corext.y5_2
import ru.fp.sdk.corext.zd_2
import app.holder.t1_2
import app.holder.w1_2
import app.holder.x1_2

class DeviceHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?,
) : hi.e_2, n4.x_2, HttpRequestInitializer, nm.g_2, nm.f_2 {
    companion object {
        /**
         * For a positive waitInEachBatch the count resets on reaching the limit, so the result is
         * initialWait / waitInEachBatch rounded down: 5 and 2 give 2, and 3 and 2 give 1. For zero
         * or a negative limit, every step counts a batch and the final check adds one more, giving
         * initialWait + 1.
         */
        @JvmStatic
        fun countBatches(
            initialWait: Int,
            waitInEachBatch: Int):Int
        {
            var batches = 0
            var currentBatchSum = 0

            for (n in 0 until initialWait) {
                currentBatchSum++
                if (currentBatchSum == waitInEachBatch) {
                    batches++
                    currentBatchSum = 0
                } else if (currentBatchSum > waitInEachBatch) {
                    batches++
                    currentBatchSum = 1
                }
            }
            // With a positive limit, currentBatchSum is below the limit after the loop, so this
            // adds a batch only for a zero or negative limit.
            if (currentBatchSum + 1 > waitInEachBatch) {
                batches++
            }
            return batches
        }
    }

    /**
     * Отвязка карты
     */
    suspend fun unbindCard(requestId: String): Any? {
        // first holds the unbind source and second the checkout model. An r_2 result clears the
        // model's flag a and yields paymentOptionList.d_2.a, and a q_2 result yields
        // paymentOptionList.c_2.a.
        val unbindCardSource = first as ru.evtatia.sdk.kassa.payments.payment.unbindCard.a_2
        return when (unbindCardSource.a(requestId)) {
            is ru.evtatia.sdk.kassa.payments.model.r_2 -> {
                // second must also be a d_2, because the flag is written through that second cast.
                val checkoutViewModel = second as ru.evtatia.sdk.kassa.payments.payment.c_2
                (checkoutViewModel as ru.evtatia.sdk.kassa.payments.payment.d_2).a = false
                ru.evtatia.sdk.kassa.payments.paymentOptionList.d_2.a
            }
            is ru.evtatia.sdk.kassa.payments.model.q_2 -> {
                ru.evtatia.sdk.kassa.payments.paymentOptionList.c_2.a
            }
            else -> {
                // Any other result calls g_2.d() before the method yields null.
                g_2.d()
                null
            }
        }
    }
    /**
     * Wraps the call in an nm.l_2 tagged 1, passing second cast to the same failures a_2 type that
     * f casts continuation.c to.
     */
    override fun adapt(call: nm.d_2) =
        nm.l_2(
            1,
            call as a0_2,
            second as ru.evtatia.sdk.kassa.payments.api.failures.a_2
        )


    /**
     * Calls d0_2.o(50L) first, then returns d0_2.N run with ff.a.value cast to z0_2 and an f1_2
     * built from this holder and input, with 28 as its last argument.
     */
    suspend fun delayThenSubmit(input: y5_2): Any? {
        d0_2.o(50L)
        return d0_2.N(
            ff.a.value as z0_2,
            f1_2(this, input, null, 28)
        )
    }

    /**
     * Looks the key up with b0_2.K over the finder in first and uh.f_2.g. It returns null when
     * nothing is found, and otherwise returns the binding resolved through the oh.e_2 in second.
     */
    override fun c(key: vh.b_2): hi.d_2? {
        val finder = first as ab.g_2
        val resolver = second as oh.e_2
        // evaluated only for its null check
        resolver.c().c
        val binding =
            b0_2.K(
                finder,
                key,
                uh.f_2.g
            )
                ?: return null

        // the comparison result is not used
        dh.d_2.a(binding.a).equals(key)
        return resolver.g(binding)
    }

    /**
     * Converts the throwable with sf.l_2 and sf.m_2, packs it with s0_2.a, and hands it to the
     * callback in first together with the continuation in second.
     */
    override fun d(call: nm.d_2, t: Throwable) {
        val callback = first as nm.g_2
        val continuation = second as nm.l_2

        sf.l_2(t)
            .let { e ->
                callback.f(
                    continuation,
                    s0_2.a(sf.m_2(e))
                )
            }
    }

    /**
     * The listener gets a fresh ra.q_2 copied field by field from the one in second, so changes it
     * makes to its copy leave the stored initial padding intact.
     */
    override fun e(
        host: View,
        windowInsets: g2_2
    ): g2_2 {
        val listener = first as ra.p_2
        val initialPadding = second as ra.q_2

        val paddingFromPaddings =
            ra.q_2().apply {
                a = initialPadding.a
                b = initialPadding.b
                c = initialPadding.c
                d = initialPadding.d
            }
        return listener.e(host, windowInsets, paddingFromPaddings)
    }

    /**
     * When response.a reports success, the callback in first receives the body b wrapped through
     * sf.m_2 and s0_2.a. Otherwise the failures mapper in continuation.c converts the whole
     * response, sf.a_2.b wraps it, and the same callback gets the result.
     */
    override fun f(call: nm.d_2, response: s0_2) {
        val callback = first as nm.g_2
        val continuation = second as nm.l_2

        if (response.a.isSuccessful) {
            callback.f(
                continuation,
                s0_2.a(sf.m_2(response.b))
            )
            // Returning here keeps the failure mapping below from running for a successful
            // response.
            return
        }

        (continuation.c as ru.evtatia.sdk.kassa.payments.api.failures.a_2)
            .a(response)
            .let(sf.a_2::b)
            .run { callback.f(continuation, s0_2.a(sf.m_2(this))) }
    }

    /**
     * Reads android_id from Settings.System through the Context in first, hashes it with SHA-256,
     * and renders the 32 digest bytes as 64 lowercase hex characters. If the setting is absent,
     * getString returns null and toByteArray throws NullPointerException.
     */
    fun computeDeviceId(): String {
        val androidId = Settings.System.getString(
            (first as Context).contentResolver,
            "android_id"
        )
        val bytes = MessageDigest.getInstance("SHA-256").digest(androidId.toByteArray(StandardCharsets.UTF_8))
        // "%02x" formats a negative Byte as unsigned, so every byte takes exactly two characters:
        // -1 becomes "ff" and 10 becomes "0a".
        val id = bytes.joinToString("") { "%02x".format(it) }
        val pattern = Pattern.compile("[\\r\\n\\t]")
        val matcher = pattern.matcher(id)
        return matcher.replaceAll("").trim()
    }

    /**
     * Each pass groups the snapshot by getKey, returns single items as they are, and picks one
     * item per key that has several. The loop repeats until itemsFlow.k accepts the snapshot read
     * together with the rebuilt list.
     */
    fun selectLatestItems(): ArrayList<zd_2>? {
        val returnList: ArrayList<zd_2> = ArrayList()
        val itemsFlow = first as o1_2
        var currentValue: Any?
        var currentItemsList: List<zd_2>
        do {
            // Cleared on each pass so that a retry after k rejects the update does not keep picks
            // made from an older snapshot.
            returnList.clear()
            currentValue = itemsFlow.value
            currentItemsList = currentValue as List<zd_2>

            if (currentItemsList.isNotEmpty()) {
                val currentItemsMap = currentItemsList.groupBy(
                    zd_2::getKey
                )
                val keptItems = ArrayList<zd_2>()
                // keptItems is what gets passed to k. It still holds every item, but grouped by
                // key in order of each key's first appearance.
                currentItemsList = keptItems
                // The known ids are read from second's value once per pass, so a retry sees any
                // ids added since the last pass.
                val knownIds = ((second as o1_2).value as Iterable<*>).toSet()

                for (group in currentItemsMap.values) {
                    if (group.size == 1) {
                        val single = group.first()
                        returnList.add(single)
                        keptItems.add(single)
                        continue
                    }

                    // Items whose b() is not among the known ids are tried first, and the lowest
                    // a() wins. Example: a group with a()=3 (known b) and a()=5 (unknown b) yields
                    // the a()=5 item; if every b() is known, the minimum over the whole group is
                    // taken.
                    val replacement = (group.filterNot { knownIds.contains(it.b()) }.takeIf(List<*>::isNotEmpty)
                        ?: group)
                        .minByOrNull(zd_2::a)
                        ?: run {
                            g_2.l()
                            return null
                        }

                    returnList.add(replacement)
                    keptItems.addAll(group)
                }
            }
        } while (!itemsFlow.k(currentValue, currentItemsList))

        // Yields null instead of an empty list when the snapshot held no items.
        return returnList.takeIf(List<*>::isNotEmpty)
    }

    /**
     * When the value loaded by the Context constructor is empty, second is computed with
     * double-checked locking on this. Only the thread that still sees it empty inside the lock
     * computes the id and saves it under deviceId in the same preferences file that constructor
     * reads.
     */
    val deviceId: String
        get() {
            if ((second as String).isEmpty()) {
                synchronized(this) {
                    if ((second as String).isEmpty()) {
                        second = computeDeviceId()
                        (first as Context)
                            .getSharedPreferences(
                                "clickstream_lite_prefs_device_id",
                                0
                            )
                            .edit()
                            .putString("deviceId", second as String)
                            .apply()
                    }
                }
            }
            return (second as String)
        }

    /**
     * The wrapped initializer in first configures the request first, then setUserAgent replaces
     * the header with second. This means second overrides any agent the delegate set.
     */
    override fun initialize(request: HttpRequest) =
        (first as HttpRequestInitializer).initialize(request).also {
            request.headers.setUserAgent(second as String)
        }

    /**
     * Sets every buffer cell to -1, meaning empty, and drops the entry list in second. A null
     * buffer stays null.
     */
    fun reset() {
        (first as IntArray?)?.let {
            java.util.Arrays.fill(it, -1)
        }
        second = null
    }

    /**
     * Locks on second, the same object that get and getEntry lock, so all three lookups on the
     * nh.o_2 are serialized. second!! throws if no lock object was set.
     */
    operator fun contains(key: x7.h_2): Boolean {
        synchronized(second!!) {
            return (first as nh.o_2)
                .a.containsKey(key)
        }
    }

    /**
     * Ensures minimumCapacity is a valid index. An existing buffer has its size doubled until it
     * exceeds minimumCapacity, and a missing buffer gets max(minimumCapacity, 10) + 1 cells, all
     * set to -1.
     */
    fun ensureCapacity(minimumCapacity: Int) {
        first
            .let { it as IntArray? }
            .also {
                if (it != null) {
                    if (minimumCapacity >= it.size) {
                        var newCapacity = it.size
                        // The <= makes the new size strictly larger: size 10 with minimumCapacity
                        // 25 doubles to 20, then 40.
                        while (newCapacity <= minimumCapacity) {
                            newCapacity *= 2
                        }
                        IntArray(newCapacity)
                            .also { newBuffer ->
                                System.arraycopy(it, 0, newBuffer, 0, it.size)
                            }
                            .let { newBuffer ->
                                first = newBuffer
                                // Copied cells keep their values; only positions from the old size
                                // onward are set to -1.
                                java.util.Arrays.fill(
                                    newBuffer,
                                    it.size,
                                    newBuffer.size,
                                    -1
                                )
                            }
                    }
                } else {
                    (max(
                        minimumCapacity,
                        10
                    ) + 1)
                        .let(::IntArray)
                        .apply {
                            first = this
                            java.util.Arrays.fill(this, -1)
                        }
                }
            }
    }

    /**
     * Visits indices from fromChild toward toChild, excluding toChild, loading t(), M() and the
     * child's j and Y values into the w1_2 in second before each test. A view that passes the
     * direction test is returned at once; otherwise the result is the last view that passed the
     * fallback test, or null.
     */
    fun findChildInRange(
        fromChild: Int,
        toChild: Int,
        direction: Int,
        fallbackDirection: Int,
    ): View? {
        val boundFlags = second as w1_2
        return (first as x1_2)
            .run {
                val start = t()
                val end = M()
                // When toChild equals fromChild the loop body never runs, and the result is null.
                val next = if (toChild > fromChild) 1 else -1

                var fallbackCandidate: View? = null

                var i = fromChild
                while (i != toChild) {
                    val view = V(i)
                    val childStart = j(view)
                    val childEnd = Y(view)

                    boundFlags.b = start
                    boundFlags.c = end
                    boundFlags.d = childStart
                    boundFlags.e = childEnd

                    // A zero value skips that test entirely.
                    if (direction != 0) {
                        boundFlags.a = direction
                        if (boundFlags.a()) {
                            return view
                        }
                    }

                    if (fallbackDirection != 0) {
                        boundFlags.a = fallbackDirection
                        if (boundFlags.a()) {
                            // This is not returned immediately; a later match replaces it, so the
                            // last matching view in walk order wins.
                            fallbackCandidate = view
                        }
                    }

                    i += next
                }

                fallbackCandidate
            }
    }

    /**
     * Looks up first's map with an r6.v_2 key built from the first pointer's tool type plus the
     * event source. On a miss it retries with a key of the tool type alone, and falls back to
     * second when both lookups give null.
     */
    fun findByToolType(e: MotionEvent) =
        e.getToolType(0)
            .let{ toolType ->
                r6.v_2(
                    toolType,
                    e.source
                )
                .run(
                    (first as HashMap<r6.v_2, *>)::get
                )
                ?: r6.v_2(toolType)
                .let(
                    (first as HashMap<r6.v_2, *>)::get
                )
            }
            ?: second


    fun clear2() =
        (first as SparseIntArray)
            .clear()

    /**
     * Loads the same four values as findChildInRange but uses the fixed flag value 24579,
     * returning the single a() result. It overwrites the shared w1_2 fields.
     */
    fun isViewInRange(
        view: View
    ) =
        (first as x1_2)
            .run {
                val start = t()
                val end = M()
                val childStart = j(view)
                val childEnd = Y(view)

                (second as w1_2).let {
                    it.b = start
                    it.c = end
                    it.d = childStart
                    it.e = childEnd
                    it.a = 24579
                    it.a()
                }
            }


    /**
     * Shifts cells from childIndex right by count, fills the opened range with -1, and moves each
     * entry in second whose a is at or past childIndex up by count. Nothing happens for a null
     * buffer or when childIndex is past the end.
     */
    fun insertGap(childIndex: Int, count: Int) {
        (first as IntArray?)
            ?.let { buffer ->
                if (childIndex < buffer.size) {
                    // Guarantees only that index childIndex + count exists; cells shifted beyond
                    // the final size are discarded.
                    ensureCapacity(childIndex + count)

                    // first is re-read rather than using buffer, because ensureCapacity may have
                    // swapped in a larger array. Example: [5,6,7,8] with insertGap(1,2) copies 6
                    // to index 3 and then fills indices 1 and 2, giving [5,-1,-1,6].
                    System.arraycopy(
                        first as IntArray,
                        childIndex,
                        first as IntArray,
                        childIndex + count,
                        (first as IntArray).size -
                                childIndex -
                                count
                    )

                    java.util.Arrays.fill(
                        first as IntArray,
                        childIndex,
                        childIndex + count,
                        -1
                    )

                    (second as ArrayList<t1_2>?)
                        ?.let {
                            var i = it.size - 1

                            while (i >= 0) {
                                (second as ArrayList<t1_2>)
                                    .get(i)
                                    .apply {
                                        // The >= comparison means an entry at childIndex itself
                                        // also moves past the gap.
                                        if (a >= childIndex) {
                                            a += count
                                        }
                                    }
                                --i
                            }
                        }
                }
            }
    }

    /**
     * Delegates to the nm.f_2 held in first.
     */
    override fun responseType(): Type =
        (first as nm.f_2).responseType()

    /**
     * Moves the cells after the removed range left by count, sets the last count cells to -1,
     * drops entries whose a lies in [childIndex, childIndex + count), and lowers later entries by
     * count. Example: [5,6,7,8] with removeGap(1,2) gives [5,8,-1,-1]; an entry at 1 is removed
     * and one at 4 becomes 2.
     */
    fun removeGap(
        childIndex: Int,
        count: Int
    ) {
        (first as IntArray?)
            ?.let { buffer ->
                if (childIndex < buffer.size) {
                    ensureCapacity(childIndex + count)

                    System.arraycopy(
                        first as IntArray,
                        childIndex + count,
                        first as IntArray,
                        childIndex,
                        (first as IntArray).size - childIndex - count
                    )

                    java.util.Arrays.fill(
                        first as IntArray,
                        (first as IntArray).size -
                                count,
                        (first as IntArray).size,
                        -1
                    )

                    (second as ArrayList<t1_2>?)
                        ?.let {
                            // Walking from the end means removeAt(i) never shifts an entry that
                            // has not been visited yet.
                            var i = it.size - 1

                            while (i >= 0) {
                                (second as ArrayList<t1_2>)
                                    .get(i)
                                    .also {
                                        val insertStart = it.a

                                        if (insertStart >= childIndex) {
                                            if (insertStart < childIndex + count) {
                                                (second as ArrayList<t1_2>)
                                                    .removeAt(i)
                                            } else {
                                                it.a = insertStart - count
                                            }
                                        }
                                    }

                                --i
                            }
                        }
                }
            }
    }

    /**
     * Uses nh.o_2.d under the shared lock; getEntry below does the same with c.
     */
    operator fun get(key: x7.h_2): q7.i_2? {
        synchronized(second!!) {
            return (first as nh.o_2)
                .d(key)
        }
    }

    /**
     * For kind 25, lists h[0] through h[8] of the s3.g_2 in first between brackets and then
     * appends that object's own string. A null first gives "[ ] null". Other kinds use
     * Any.toString.
     */
    override fun toString() =
        when (kind) {
            25 -> ({
                    var s = "[ "

                    if ((first as s3.g_2?) != null) {
                        for (i in 0..8) {
                            s = "$s${(first as s3.g_2).h[i]} "
                        }
                    }
                    "$s] "
                })()
                .plus(first as s3.g_2?)
            else -> super.toString()
        }

    /**
     * Hands a d_2 built from this holder, the task and the handler, with 14 as its last argument,
     * to the a method of the z7.a_2 in second.
     */
    fun scheduleTask(
        task: q7.i_2,
        invocationHandler: nd.f_2
    ) =
        (second as z7.a_2)
            .a(androidx.fragment.app.d_2(this, task, invocationHandler, 14))

    /**
     * Passes a y7.j built from the q7.d_2 in first, the task, false and index to the same a
     * method.
     */
    fun scheduleIndexedTask(
        task: q7.i_2,
        index: Int
    ) =
        (second as z7.a_2)
            .a(y7.j(first as q7.d_2, task, false, index))

    fun getEntry(key: x7.h_2): q7.i_2? {
        synchronized(second!!) {
            return (first as nh.o_2)
                .c(key)
        }
    }

    /**
     * Kind 3 gets an e1.e_2 over 16 null references plus a ReferenceQueue. Kind 16 gets two c1_2.c
     * values from the same tf.s.a, kind 27 two SparseIntArrays, and every other kind two
     * AtomicIntegers.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            3 -> {
                first = e1.e_2(arrayOfNulls<Reference<Any>>(16))
                second = ReferenceQueue<Any>()
            }
            16 -> {
                val emptyList = tf.s.a
                first = c1_2.c(emptyList)
                second = c1_2.c(emptyList)
            }
            27 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            else -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
        }
    }

    /**
     * Both slots start null, whatever flag is.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(value: Any?, kind: Int) : this(kind, null, value)

    /**
     * Kind 19 keeps the context in first and the stored device id in second. The id is empty when
     * none was saved, so deviceId computes it on first read.
     */
    constructor(context: Context, config: ab.f_2) : this(19, context, null) {
        val storedId = context.getSharedPreferences("clickstream_lite_prefs_device_id", 0)
            .getString("deviceId", "")
        // getString already defaults to an empty string; the elvis covers a null returned anyway.
        second = storedId ?: ""
    }

    constructor(delegate: DeviceHolder) : this(20, delegate, "")

    constructor(processor: q7.d_2, executor: z7.a_2) : this(8, processor, executor)

    /**
     * Kind 9 puts an empty map in first for findByToolType, with the fallback value in second.
     */
    constructor(fallback: Any?) : this(9, HashMap<Any?, Any?>(), fallback)

    /**
     * Kind 7 creates a fresh object in second to serve as the lock for contains, get and getEntry.
     */
    constructor(tokens: nh.o_2) : this(7, tokens, Any())

    constructor(holder: a2_2, primary: HashMap<*, *>, secondary: HashMap<*, *>) : this(1, holder, primary)

    /**
     * Kind 29 pairs the x1_2 with a new w1_2 whose a starts at 0, as findChildInRange and
     * isViewInRange expect.
     */
    constructor(callback: x1_2) : this(29, callback, w1_2().also { it.a = 0 })

    /**
     * Adds a p5.i_2 watcher to the field and keeps it in second. The field then gets the shared
     * p5.a_2 factory, which is created once with null checks before and inside the lock.
     */
    constructor(editText: EditText) : this(4, editText, null) {
        val textWatcher = p5.i_2(editText)
        second = textWatcher
        editText.addTextChangedListener(textWatcher)
        if (p5.a_2.b == null) {
            synchronized(p5.a_2.a) {
                if (p5.a_2.b == null) {
                    val factory = p5.a_2()
                    try {
                        // Looks up the nested ChangeWatcher class without initializing it. If the
                        // lookup fails, c is left as it was and the factory is still installed.
                        p5.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            p5.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    p5.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(p5.a_2.b)
    }
}
