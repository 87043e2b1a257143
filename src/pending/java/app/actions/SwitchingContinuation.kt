/*
 * A single two-argument function object dispatches on a fixed case index to one of many unrelated
 * handlers, each of which casts the captured object and both arguments to the types that case
 * expects. Cases cover fragment results read from a Bundle, composable content calls, filtering of
 * snapshot change sets, a coroutine-context fold that checks where a flow emission came from,
 * alignment arithmetic, multi-string text search and rectangle comparisons. No state is shared
 * between cases, and each call reads only the captured object and its arguments. The return type
 * depends on the case, so callers must pair a captured object with the index whose casts match it.
 */
package app.actions

import account.LinkedAccount
import android.graphics.RectF
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import comments.CommentResultFragment
import io.PaywallViewModelCoroutine
import kotlin.coroutines.CoroutineContext

import app.spay.sf_2

import purchase.PurchaseResultListener
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.fp.sdk.corext.uh_2
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt
import app.binding2.AccountUnionViewModel
import app.binding2.JsonBuilderAction

/**
 * Two-argument callback whose behaviour is selected by [caseIndex] and applied to the captured [caught] object.
 */
class SwitchingContinuation(@JvmField val caught: Any?, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any?
{
    /**
     * Secondary constructor that discards its middle argument, so both constructors give identical
     * behaviour for the same captured object and case index.
     */
    constructor(caught: Any?, ignored: Int, caseIndex: Int) : this(caught, caseIndex)

    /**
     * The case index is fixed at construction, so an instance always runs the same branch; an
     * argument of the wrong type for that branch fails with ClassCastException at the cast, not at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any?
    {
        return when (caseIndex)
        {
            0 ->
            {
                // Launches s1_2, built from the node and both float deltas, on node.v0() and
                // answers true whether or not the launched work succeeds.
                val node = caught as t1_2
                val dx = first as Float
                val dy = second as Float
                aj.d0_2.D(node.v0(), null, null, s1_2(node, dx, dy, null), 3)
                true
            }
            1 ->
            {
                val manager = caught as k1.i_2
                // Three independent type checks follow, so an object matching more than one type
                // passes through each matching branch in order.
                if (second is c1.j)
                {
                    // manager.h is created on the first c1.j and stored on the manager, so later
                    // calls reuse the same container.
                    var callbacks = manager.h as v.h0_2<Any>?
                    if (callbacks == null)
                    {
                        callbacks = v.h0_2<Any>()
                        manager.h = callbacks
                    }
                    callbacks.j(second)
                    (manager.e as e1.e_2).b(second)
                }
                if (second is c1.g2_2)
                    manager.e(second)
                if (second is c1.y1_2)
                    second.c()
                Unit
            }
            2 ->
            {
                // Changed items are copied into recomposer.g while recomposer.b is held, and only
                // when recomposer.t compares at or above c1.z1_2.Idle; otherwise nothing is
                // recorded and nothing is resumed.
                val recomposer = caught as c1.d2_2
                val changed = first as Set<*>
                var continuation: Any? = null
                synchronized(recomposer.b)
                {
                    if ((recomposer.t.value as c1.z1_2).compareTo(c1.z1_2.Idle) >= 0)
                    {
                        val pending = recomposer.g
                        // An e1.h_2 set is read directly through its scatter-set arrays without an
                        // iterator; any other Set goes through the plain loop below with the same
                        // filter.
                        if (changed is e1.h_2<*>)
                        {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // Each metadata word covers eight slots and the scan runs over groups
                            // 0 to lastIndex; a metadata array of one word or none gives lastIndex
                            // below zero and skips the scan.
                            val lastIndex = metadata.size - 2
                            // Walk the occupied slots recorded in the scatter set's metadata words.
                            if (lastIndex >= 0)
                            {
                                var group = 0
                                while (true)
                                {
                                    var slot = metadata[group]
                                    // A group whose eight bytes all pass this mask test holds no
                                    // occupied slot and is skipped whole.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L)
                                    {
                                        // Every group before the last scans 8 slots and the last
                                        // scans 7: with lastIndex 2, group 0 gives 8 - (inv(-2)
                                        // ushr 31) = 8 - 0 = 8, while group 2 gives 8 - (-1 ushr
                                        // 31) = 8 - 1 = 7.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count)
                                        {
                                            // A byte with its high bit clear marks an occupied
                                            // slot; shifting right by 8 after each slot brings the
                                            // next byte down, and offset 3 of group 1 reads
                                            // elements[11].
                                            if ((slot and 0xffL) < 128L)
                                            {
                                                val item = elements[(group shl 3) + offset]
                                                // Items of type n1.x_2 are kept only when e(1)
                                                // holds; every other item is kept unconditionally.
                                                if (item !is n1.x_2 || item.e(1))
                                                    pending.a(item)
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last group has fewer than eight slots, so the
                                        // walk ends right after scanning it.
                                        if (count != 8)
                                            break
                                    }
                                    if (group == lastIndex)
                                        break
                                    group++
                                }
                            }
                        }
                        else
                        {
                            for (item in changed)
                            {
                                if (item is n1.x_2 && !item.e(1))
                                    continue
                                pending.a(item)
                            }
                        }
                        // recomposer.w() is called only inside the lock and only on the accepted
                        // path; its result is resumed after the lock is released, so the resumed
                        // code does not run while recomposer.b is held.
                        continuation = recomposer.w()
                    }
                }
                if (continuation != null)
                    (continuation as aj.m_2<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            3 ->
            {
                // target.r is called with the whole changed set at most once, as soon as one item
                // qualifies: any item not of type n1.x_2, or one whose e(4) holds; if none
                // qualifies it returns without calling r.
                val target: cj.x_2 = caught as cj.h_2
                val changed = first as Set<*>
                if (changed is e1.h_2<*>)
                {
                    val scatterSet = changed.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    // Walk the occupied slots recorded in the scatter set's metadata words.
                    if (lastIndex >= 0)
                    {
                        var group = 0
                        while (true)
                        {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L)
                            {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (offset in 0 until count)
                                {
                                    if ((slot and 0xffL) < 128L)
                                    {
                                        val item = elements[(group shl 3) + offset]
                                        // Returning here stops the scan at the first qualifying
                                        // slot, so later slots are never inspected.
                                        if (item !is n1.x_2 || item.e(4))
                                        {
                                            target.r(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8)
                                    break
                            }
                            if (group == lastIndex)
                                break
                            group++
                        }
                    }
                    return Unit
                }
                val iterable: Iterable<*> = changed
                // An empty collection returns at once without creating an iterator; other
                // iterables reach the loop below and return there if it finds no items.
                if (iterable is Collection<*> && iterable.isEmpty())
                    return Unit
                val iterator = iterable.iterator()
                // The loop skips n1.x_2 items whose e(4) is false and breaks on the first other
                // item, falling through to r; exhausting the iterator returns without calling r.
                while (true)
                {
                    if (iterator.hasNext())
                    {
                        val item = iterator.next()
                        if (item is n1.x_2 && !item.e(4))
                            continue
                        break
                    }
                    return Unit
                }
                target.r(changed)
                Unit
            }
            4 ->
            {
                // Casts first to c1.o_2 and passes c1.b_2.y(1), leaving the second argument
                // unused; cases 6, 11, 13, 19, 20 and 27 follow the same pattern, and case 9
                // passes c1.b_2.y(7).
                val state = caught as e6.s
                val composer = first as c1.o_2
                ru.evtatia.sdk.kassa.payments.api.a_2.b(state, composer, c1.b_2.y(1))
                Unit
            }
            5 ->
            {
                // Acts as one fold step over coroutine context elements: first is the running
                // count, second the current element, and the result is the next count, checked
                // against the collector's map A under the element's key.
                val collector = caught as ej.v_2
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.A[key]
                if (key === aj.x_2.b)
                {
                    val collectJob = collectElement as aj.h1_2?
                    var job = element as aj.h1_2?
                    var emissionParent: Any? = null
                    // Walks up from the emitting job through aj.p1_2.b parent handles while jobs
                    // are fj.r_2 instances, stopping at the collecting job, at the first job of
                    // another type, or at null when no handle is found.
                    while (job != null)
                    {
                        if (job === collectJob || job !is fj.r_2)
                        {
                            emissionParent = job
                            break
                        }
                        val handle = aj.p1_2.b.get(job) as aj.p_2?
                        if (handle != null)
                        {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // If the walk does not arrive at the collector's own job, the fold aborts with
                    // this exception instead of returning a count.
                    if (emissionParent !== collectJob)
                    {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A matching chain adds one only when the collector has a job; both being null
                    // leaves the count unchanged.
                    if (collectJob != null)
                        count++
                }
                else if (element !== collectElement)
                {
                    // A mismatch on any other element sets the count to Int.MIN_VALUE, and later
                    // increments keep it far below any count built only from matches.
                    count = Int.MIN_VALUE
                }
                else
                {
                    count++
                }
                count
            }
            6 ->
            {
                val state = caught as p1.s
                val composer = first as c1.o_2
                f0.m_2.a(state, composer, c1.b_2.y(1))
                Unit
            }
            7 ->
            {
                val alignment = caught as p1.h_2
                val size = first as m3.l_2
                // The high 32 bits are zero and the low 32 bits hold the value alignment.a
                // computes from the low half of size.a; a result of -3 is masked to
                // 0x00000000FFFFFFFD rather than sign-extended.
                val packed = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                m3.j(packed)
            }
            8 ->
            {
                val alignment = caught as p1.i_2
                val size = first as m3.l_2
                val layoutDirection = second as m3.m_2
                // Unlike case 7, this passes the full size.a value and the layout direction and
                // forwards the result unchanged.
                val offset = alignment.a(0L, size.a, layoutDirection)
                m3.j(offset)
            }
            9 ->
            {
                val state = caught as k1.c_2
                val composer = first as c1.o_2
                i0.s.c(state, composer, c1.b_2.y(7))
                Unit
            }
            10 ->
            {
                val paywallDialog = caught as PaywallDialog
                val bundle = second as Bundle
                // paywallDialog.q() runs before the result is read, whichever way the purchase
                // went.
                paywallDialog.q()
                // Bundle.getBoolean reads an absent key as false, so a missing result takes the
                // failure branch.
                if (bundle.getBoolean("purchase_request_result"))
                {
                    val activity = paywallDialog.activity
                    // Only a MainActivity host is notified; any other activity, or none, skips the
                    // callback.
                    val listener: PurchaseResultListener? = if (activity is MainActivity) activity else null
                    listener?.onPurchaseSuccess()
                    val paymentViewModel = paywallDialog.viewModel
                    paymentViewModel.purchaseSucceeded = true
                    // purchaseSucceeded is set before PaywallViewModelCoroutine is launched on the
                    // view model scope, so it is already true when the coroutine starts.
                    aj.d0_2.D(paymentViewModel.viewModelScope, null, null, PaywallViewModelCoroutine(paymentViewModel, null, 0), 3)
                }
                else
                    paywallDialog.viewModel.purchaseFailed = true
                // Called on both branches with the request key once the result has been handled.
                am.y_2.s(paywallDialog, "purchase_request_key")
                Unit
            }
            11 ->
            {
                val state = caught as w0.q0_2
                val composer = first as c1.o_2
                l0.w0_2.j(state, composer, c1.b_2.y(1))
                Unit
            }
            12 ->
            {
                val handler = caught as l0.j1_2
                // Passes only field a of the v1.a_2 second argument; the first argument is
                // ignored.
                handler.d((second as v1.a_2).a)
                Unit
            }
            13 ->
            {
                val content = caught as l0.a2_2
                val composer = first as c1.o_2
                content.a(composer, c1.b_2.y(1))
                Unit
            }
            14 ->
            {
                // Forwards all three values unchanged to PointFragment's handler; case 24 does the
                // same for CommentResultFragment.
                PointFragment.onFragmentResult(caught as PointFragment, first as String, second as Bundle)
                Unit
            }
            15 ->
            {
                // Runs the captured two-argument function and checks the list it returns: when
                // scope.b is present, each non-null item must be accepted by its a.
                val save = caught as (Any?, Any?) -> Any?
                val scope = first as m1.b_2
                val list = save(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size)
                {
                    val item = list[index]
                    if (item != null)
                    {
                        val registry = scope.b
                        if (registry != null && !registry.a(item))
                        {
                            // On the first rejected item this reports the index and item through
                            // c_2.l and returns null, so no partly checked list is returned.
                            com.google.gson.internal.c_2.l("item at index ", index, " can't be saved: ", item)
                            return null
                        }
                    }
                }
                // An empty list yields null rather than an empty copy; otherwise a fresh ArrayList
                // copy is returned.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            16 ->
            {
                val observer = caught as n1.t_2
                val set = first as Set<*>
                // Change sets accumulate in observer.b through a compare-and-set loop, so a set
                // stored by a concurrent caller is merged rather than overwritten.
                val atomicReference = observer.b
                retry@ while (true)
                {
                    val previous = atomicReference.get()
                    val merged: Collection<*>
                    // An empty slot takes the new set as is, a stored Set is combined with it
                    // through fl.c_2.Y, and a stored List is combined through fl.c_2.X and
                    // tf.n_2.d1.
                    if (previous == null)
                        merged = set
                    else if (previous is Set<*>)
                        merged = fl.c_2.Y(arrayOf<Set<*>>(previous, set))
                    else
                    {
                        // Any other stored type is reported via c1.v_2.d and sf_2.a, and the call
                        // returns null without updating the reference.
                        if (previous !is List<*>)
                        {
                            c1.v_2.d("Unexpected notification")
                            sf_2.a()
                            return null
                        }
                        val previousList = previous as Collection<*>
                        merged = tf.n_2.d1(fl.c_2.X(set), previousList)
                    }
                    // compareAndSet can fail while the reference still holds previous, so it is
                    // retried directly; if another thread stored a different value, the merge is
                    // redone from the outer loop against that value.
                    while (!atomicReference.compareAndSet(previous, merged))
                    {
                        if (atomicReference.get() !== previous)
                            continue@retry
                    }
                    // The callback runs only after a successful swap and only when observer.c()
                    // holds.
                    if (observer.c())
                        observer.a.invoke(l0.t_2(observer, 7))
                    return Unit
                }
            }
            17 ->
            {
                val registry = caught as oj.r_2
                val enabled = second as Boolean
                // For each holder the key first is stored as enabled XOR its current value, with a
                // missing value read as false: enabled true with current true stores false,
                // enabled true with current false stores true, and enabled false stores the
                // current value unchanged.
                for (holder in registry.b as Set<mj.z0_2>)
                {
                    val current = holder.a.a.get(first) == true
                    holder.a.a(first, enabled != current)
                }
                Unit
            }
            // Returns whatever t returns for the cast arguments.
            18 ->
                PassportProfileControllerKt.t(caught as ru.evtatia.sdk.march.j, first as OauthServiceProvider,
                        second as Boolean)
            19 ->
            {
                val text = caught as String
                val composer = first as c1.o_2
                xl.a_2.b(text, composer, c1.b_2.y(1))
                Unit
            }
            20 ->
            {
                val state = caught as og.b0_2
                val composer = first as c1.o_2
                rk.b_2.i(state, composer, c1.b_2.y(1))
                Unit
            }
            21 ->
            {
                val fragment = caught as ru.evtatia.sdk.kassa.payments.contract.m_2
                val bundle = second as Bundle
                val result = bundle.getSerializable("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.TOKENIZE_RESULT_EXTRA")
                        as ru.evtatia.sdk.kassa.payments.navigation.n_2
                // Only a CANCEL result dispatches i0_2.a through march.e.r; every other result is
                // ignored.
                if (result == ru.evtatia.sdk.kassa.payments.navigation.n_2.CANCEL)
                {
                    val march = fragment.e.value as ru.evtatia.sdk.march.j
                    val action = ru.evtatia.sdk.kassa.payments.contract.i0_2.a
                    march.e.r(action)
                }
                Unit
            }
            22 ->
            {
                val holder = caught as c1.t_2
                val left = first as ru.evtatia.sdk.kassa.payments.model.l0_2
                val right = second as ru.evtatia.sdk.kassa.payments.model.l0_2
                // Two items are compared by their a() types, which must both appear in order.b;
                // identical types compare as 0, and otherwise the types' own compareTo decides.
                val order = holder.b as li.u_2
                val leftType = left.a()
                val rightType = right.a()
                val allowed = order.b as Array<ru.evtatia.sdk.kassa.payments.model.y_2>
                var comparison: Any? = null
                // If either type is missing, ae.c_2.z is called with the failure message and
                // comparison stays null.
                if (tf.m_2.P(allowed, leftType))
                {
                    if (tf.m_2.P(allowed, rightType))
                        comparison = if (leftType !== rightType) leftType.compareTo(rightType) else 0
                    else
                        ae.c_2.z("Failed requirement.")
                }
                else
                    ae.c_2.z("Failed requirement.")
                comparison
            }
            23 ->
            {
                val fragment = caught as AccountUnionFragment
                val bundle = second as Bundle
                // A missing string skips decoding entirely but still reaches the y_2.s call below.
                val json = bundle.getString("linked_account_string")
                if (json != null)
                {
                    val decoded: Any? = try
                    {
                        // Decoding uses the JsonBuilderAction configuration with the LinkedAccount
                        // serializer; any exception is caught, printed with the input and the
                        // error message, and turned into null.
                        q7.t_2.G(JsonBuilderAction.INSTANCE).a(json, mm.d_2.t(LinkedAccount.serializer()) as sj.a_2)
                    }
                    catch (e: Exception)
                    {
                        val message = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u0435\u043e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u0442\u044c json \u0441\u0442\u0440\u043e\u043a\u0443 \"" +
                                json +
                                "\" \u0432 \u043e\u0431\u044a\u0435\u043a\u0442. \u041e\u0448\u0438\u0431\u043a\u0430: " +
                                e.message
                        println(message)
                        null
                    }
                    val account = decoded as LinkedAccount?
                    if (account != null)
                    {
                        val viewModel = (fragment.viewModelLazy as Lazy<*>).value as AccountUnionViewModel
                        // Only a decoded account launches uh_2 on the view model scope; the view
                        // model comes from viewModelLazy and is resolved on first access here.
                        aj.d0_2.D(viewModel.viewModelScope, null, null, uh_2(account, viewModel, null, 16), 3)
                    }
                }
                // Runs for every result, including missing or undecodable JSON.
                am.y_2.s(fragment, "linked_account_request_key")
                Unit
            }
            24 ->
            {
                CommentResultFragment.onFragmentResult(caught as CommentResultFragment, first as String, second as Bundle)
                Unit
            }
            25 ->
            {
                val chars = caught as CharArray
                val text = first as CharSequence
                val startIndex = second as Int
                // Searches text from startIndex for any of the chars through xi.k_2.y0 with its
                // flag false; a hit is always reported with length 1, and a miss gives null.
                val index = xi.k_2.y0(text, chars, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
            26 ->
            {
                // Finds the earliest position at or after startIndex where any of the strings
                // starts, and returns that position with the matching string's length, or null.
                val strings = caught as List<*>
                val text = first as CharSequence
                var startIndex = second as Int
                val match: Pair<Int, String>? = run search@{
                    // A single string goes straight to xi.k_2.x0 with startIndex as given,
                    // skipping the clamp below.
                    if (strings.size == 1)
                    {
                        val single = tf.n_2.l1(strings) as String
                        val index = xi.k_2.x0(text, single, startIndex, false, 4)
                        return@search if (index >= 0) Pair(index, single) else null
                    }
                    // A negative start index is clamped to 0 before the scan range is built.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    val range: ng.f_2 = ng.h_2(startIndex, text.length, 1)
                    val step = range.c
                    val last = range.b
                    if (text is String)
                    {
                        // Positions run from startIndex to range.b in steps of range.c; an empty
                        // range returns null at once.
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex)
                        {
                            while (true)
                            {
                                val iterator = strings.iterator()
                                var candidate: Any? = null
                                // At each position the strings are tried in list order and the
                                // first match wins, not the longest: with strings ab then abc and
                                // text xabc from 0, position 0 fails and position 1 returns ab,
                                // giving the pair (1, 2).
                                do
                                {
                                    if (!iterator.hasNext())
                                    {
                                        candidate = null
                                        break
                                    }
                                    candidate = iterator.next()
                                    val option = candidate as String
                                } while (!option.regionMatches(0, text, startIndex, option.length))
                                val matched = candidate as String?
                                if (matched != null)
                                    return@search Pair(startIndex, matched)
                                if (startIndex == last)
                                    break
                                startIndex += step
                            }
                        }
                        return@search null
                    }
                    // Non-String sequences use the same scan but compare through xi.k_2.F0 instead
                    // of String.regionMatches.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex)
                    {
                        while (true)
                        {
                            val iterator = strings.iterator()
                            var candidate: Any? = null
                            do
                            {
                                if (!iterator.hasNext())
                                {
                                    candidate = null
                                    break
                                }
                                candidate = iterator.next()
                                val option = candidate as String
                            } while (!xi.k_2.F0(option, 0, text, startIndex, option.length, false))
                            val matched = candidate as String?
                            if (matched != null)
                                return@search Pair(startIndex, matched)
                            if (startIndex == last)
                                break
                            startIndex += step
                        }
                    }
                    null
                }
                if (match != null) Pair(match.first, match.second.length) else null
            }
            27 ->
            {
                val content = caught as y.e0_2
                val composer = first as c1.o_2
                content.a(composer, c1.b_2.y(1))
                Unit
            }
            else ->
            {
                // The remaining case indices compare two rectangles after converting each through
                // w1.h0_2.w, with comparator.a choosing the test.
                val comparator = caught as w1.h_2
                val leftRect = first as RectF
                val rightRect = second as RectF
                val left = w1.h0_2.w(leftRect)
                val right = w1.h0_2.w(rightRect)
                val matches: Int
                when (comparator.a)
                {
                    // When a is 21, the result comes from left.f(right).
                    21 -> matches = if (left.f(right)) 1 else 0
                    else ->
                    {
                        // Packed center offset: x in the high 32 bits, y in the low 32 bits.
                        val center = left.a()
                        val centerX = Float.fromBits((center shr 32).toInt())
                        val centerY = Float.fromBits((center and 0xffffffffL).toInt())
                        // Otherwise the centre of left must fall in the half-open box from right.a
                        // to right.c by right.b to right.d: with right spanning 0 to 10 on both
                        // axes, a centre of (10, 5) fails because 10 < 10 is false, while (0, 5)
                        // passes.
                        val afterLeft = if (centerX >= right.a) 1 else 0
                        matches = (if (centerX < right.c) 1 else 0) and afterLeft and (if (centerY >= right.b) 1 else 0) and
                                (if (centerY < right.d) 1 else 0)
                    }
                }
                // matches is 1 only when every term is 1, so the Boolean reports whether all
                // bounds held.
                matches != 0
            }
        }
    }
}
