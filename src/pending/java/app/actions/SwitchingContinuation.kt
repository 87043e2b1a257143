@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import app.models.AccountForLinking as LinkedAccount
import android.graphics.RectF
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import comments.CommentResultFragment
import io.PaywallViewModelCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.graphics.toComposeRect
import androidx.fragment.app.clearFragmentResult


import app.ui.purchase.PurchaseResultListener
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.paywall.viewModel
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.RuntimeViewModel
import app.binding2.AuthTypeViewModel as AccountUnionViewModel
import kotlinx.serialization.builtins.nullable

/**
 * Two-argument callback whose behaviour is selected by [caseIndex] and applied to the captured [caught] object.
 */
class SwitchingContinuation(@JvmField val caught: Any?, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any?
{
    /**
     * The middle Int is never read. Only caught and caseIndex decide behaviour.
     */
    constructor(caught: Any?, ignored: Int, caseIndex: Int) : this(caught, caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any?
    {
        // Each case casts caught and both arguments to the types that case expects, so pairing a
        // caseIndex with other argument types throws ClassCastException. Any index above 27 falls
        // through to the rectangle check.
        return when (caseIndex)
        {
            0 ->
            {
                // The scroll-by semantics action of a scrollable node: it launches the node's
                // semantics scroll in the node's scope and reports true. The library keeps that
                // action private, so its own lambda method is called through java reflection.
                val node = caught as androidx.compose.foundation.gestures.ScrollableNode
                val dx = first as Float
                val dy = second as Float
                androidx.compose.foundation.gestures.ScrollableNode::class.java.getDeclaredMethod("setScrollSemanticsActions\$lambda\$0",
                        androidx.compose.foundation.gestures.ScrollableNode::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(null, node, dx, dy)
            }
            1 ->
            {
                // Each slot of a removed group: node callbacks are released, remembered values
                // forgotten and recompose scopes released (Compose's RememberManager).
                val manager = caught as androidx.compose.runtime.RememberManager
                if (second is androidx.compose.runtime.ComposeNodeLifecycleCallback)
                    manager.releasing(second)
                if (second is androidx.compose.runtime.RememberObserverHolder)
                    manager.forgetting(second)
                if (second is androidx.compose.runtime.RecomposeScopeImpl)
                    second.release()
                Unit
            }
            2 ->
            {
                val recomposer = caught as androidx.compose.runtime.Recomposer
                val changed = first as Set<*>
                var continuation: Any? = null
                synchronized(recomposer.stateLockRef)
                {
                    // Changes are only queued while the state is Idle or later in the enum order.
                    // Otherwise the changed set is dropped and nothing is resumed.
                    if (recomposer.currentState.value >= androidx.compose.runtime.Recomposer.State.Idle)
                    {
                        val pending = recomposer.snapshotInvalidationsRef
                        if (changed is ScatterSetWrapper<*>)
                        {
                            val scatterSet = changed.set
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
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
                                        // Every metadata word covers 8 slots, but the final word
                                        // is scanned for only 7. When group equals lastIndex,
                                        // (0).inv() ushr 31 is 1, so count is 7. Any earlier group
                                        // gives 8.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count)
                                        {
                                            // A slot byte with its high bit clear (below 128) is
                                            // occupied. The byte is shifted right by 8 after each
                                            // slot, whether or not that slot was used.
                                            if ((slot and 0xffL) < 128L)
                                            {
                                                val item = elements[(group shl 3) + offset]
                                                // Items of type n1.x_2 are queued only when e(1)
                                                // accepts them. Every other item is always queued.
                                                if (item !is StateObjectImpl || item.isReadIn(ReaderKind(1)))
                                                    pending.add(item)
                                            }
                                            slot = slot shr 8
                                        }
                                        // A short count only happens on the final word, so the
                                        // scan ends there.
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
                                if (item is StateObjectImpl && !item.isReadIn(ReaderKind(1)))
                                    continue
                                pending.add(item)
                            }
                        }
                        continuation = recomposer.deriveStateLockedRef()
                    }
                }
                // The continuation is taken inside the lock but resumed after leaving it, so
                // resumed code never runs while the state lock is held.
                if (continuation != null)
                    (continuation as kotlin.coroutines.Continuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            3 ->
            {
                val target = caught as kotlinx.coroutines.channels.SendChannel<Any?>
                val changed = first as Set<*>
                if (changed is ScatterSetWrapper<*>)
                {
                    val scatterSet = changed.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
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
                                        // The first qualifying item is enough: target.r gets the
                                        // whole set once, then the case returns.
                                        if (item !is StateObjectImpl || item.isReadIn(ReaderKind(4)))
                                        {
                                            target.trySend(changed)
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
                // An empty collection never reaches target.r. A non-empty one reaches it only if
                // some item passes the same filter as the scatter-set branch.
                if (iterable is Collection<*> && iterable.isEmpty())
                    return Unit
                val iterator = iterable.iterator()
                while (true)
                {
                    if (iterator.hasNext())
                    {
                        val item = iterator.next()
                        if (item is StateObjectImpl && !item.isReadIn(ReaderKind(4)))
                            continue
                        break
                    }
                    return Unit
                }
                target.trySend(changed)
                Unit
            }
            4 ->
            {
                val state = caught as e6.s
                val composer = first as androidx.compose.runtime.Composer
                ru.evtatia.sdk.kassa.payments.api.a_2.b(state, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            5 ->
            {
                val collector = caught as kotlinx.coroutines.flow.internal.SafeCollector<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job key, the emitting job's parent chain is walked up through fj.r_2
                // jobs. The walk stops at the collecting job or at the first job of another type.
                // Any other stop point means the emission came from a different coroutine, and it
                // throws.
                if (key === Job)
                {
                    val collectJob = collectElement as Job?
                    var job = element as Job?
                    var emissionParent: Any? = null
                    while (job != null)
                    {
                        if (job === collectJob || job !is kotlinx.coroutines.internal.ScopeCoroutine<*>)
                        {
                            emissionParent = job
                            break
                        }
                        // kotlinx reads the job's internal parent handle; Job.parent is its public form.
                        job = job.parent
                    }
                    if (emissionParent !== collectJob)
                    {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A null collecting job adds nothing to the count for the Job key.
                    if (collectJob != null)
                        count++
                }
                else if (element !== collectElement)
                {
                    // Int.MIN_VALUE marks a context element that differs from the collector's.
                    // Later increments leave the count negative, so it cannot equal a real element
                    // count.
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
                val composer = first as androidx.compose.runtime.Composer
                f0.m_2.a(state, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            7 ->
            {
                val alignment = caught as androidx.compose.ui.Alignment.Vertical
                val size = first as androidx.compose.ui.unit.IntSize
                // x stays 0; y is the offset the alignment computes from the height.
                androidx.compose.ui.unit.IntOffset(0, alignment.align(0, size.height))
            }
            8 ->
            {
                val alignment = caught as androidx.compose.ui.Alignment
                val size = first as androidx.compose.ui.unit.IntSize
                val layoutDirection = second as androidx.compose.ui.unit.LayoutDirection
                val offset = alignment.align(androidx.compose.ui.unit.IntSize.Zero, size, layoutDirection)
                offset
            }
            9 ->
            {
                val state = caught as androidx.compose.runtime.internal.ComposableLambdaImpl
                val composer = first as androidx.compose.runtime.Composer
                i0.s.c(state, composer, androidx.compose.runtime.updateChangedFlags(7))
                Unit
            }
            10 ->
            {
                val paywallDialog = caught as PaywallDialog
                val bundle = second as Bundle
                paywallDialog.hideProgress()
                // On success, the activity is told only if it is a MainActivity. The purchase is
                // marked succeeded before the follow-up coroutine starts in the view model scope.
                // On failure, only the failed flag is set.
                if (bundle.getBoolean("purchase_request_result"))
                {
                    val activity = paywallDialog.activity
                    val listener: PurchaseResultListener? = if (activity is MainActivity) activity else null
                    listener?.onPurchaseSuccess()
                    val paymentViewModel = paywallDialog.viewModel
                    paymentViewModel.purchaseSucceeded = true
                    paymentViewModel.viewModelScope.launch(block = PaywallViewModelCoroutine(paymentViewModel, null, 0))
                }
                else
                    paywallDialog.viewModel.purchaseFailed = true
                paywallDialog.clearFragmentResult("purchase_request_key")
                Unit
            }
            11 ->
            {
                val state = caught as w0.q0_2
                val composer = first as androidx.compose.runtime.Composer
                l0.w0_2.j(state, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            12 ->
            {
                val handler = caught as l0.j1_2
                handler.d((second as v1.a_2).a)
                Unit
            }
            13 ->
            {
                val content = caught as l0.a2_2
                val composer = first as androidx.compose.runtime.Composer
                content.a(composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            14 ->
            {
                PointFragment.onFragmentResult(caught as PointFragment, first as String, second as Bundle)
                Unit
            }
            15 ->
            {
                val save = caught as (Any?, Any?) -> Any?
                val scope = first as androidx.compose.runtime.saveable.SaverScope
                // Each non-null entry must be one the scope can save. The first rejected entry
                // fails with its index (Compose's listSaver; canBeSaved is its public check).
                val list = save(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size)
                {
                    val item = list[index]
                    if (item != null)
                    {
                        require(scope.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                    }
                }
                // An empty list yields null instead of an empty copy.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            16 ->
            {
                val observer = caught as androidx.compose.runtime.snapshots.SnapshotStateObserver
                val set = first as Set<*>
                val atomicReference = observer.pendingChangesRef
                retry@ while (true)
                {
                    val previous = atomicReference.get()
                    val merged: Collection<*>
                    // Pending notifications build up as null, then a single set, then a list that
                    // gets appended to.
                    if (previous == null)
                        merged = set
                    else if (previous is Set<*>)
                        merged = listOf(previous, set)
                    else
                    {
                        // Any stored value that is neither a Set nor a List is an error (Compose's
                        // internal composeRuntimeError; a plain IllegalStateException here).
                        if (previous !is List<*>)
                        {
                            throw IllegalStateException("Unexpected notification")
                        }
                        val previousList = previous as Collection<*>
                        merged = previousList + listOf(set)
                    }
                    // A failed compareAndSet is retried in place while the reference still holds
                    // previous. If another writer has replaced it, the merge is rebuilt from the
                    // new value.
                    while (!atomicReference.compareAndSet(previous, merged))
                    {
                        if (atomicReference.get() !== previous)
                            continue@retry
                    }
                    // The observer callback is only scheduled when drainChanges() returns true.
                    if (observer.drainChangesRef())
                        observer.onChangedExecutorRef.invoke { observer.sendNotificationsRef() }
                    return Unit
                }
            }
            17 ->
            {
                val registry = caught as oj.r_2
                val enabled = second as Boolean
                for (holder in registry.b as Set<mj.z0_2>)
                {
                    val current = holder.a.a.get(first) == true
                    // Stores enabled XOR current. If enabled is true, the flag flips: false
                    // becomes true and true becomes false. If enabled is false, the current value
                    // is kept.
                    holder.a.a(first, enabled != current)
                }
                Unit
            }
            18 ->
                // The passport profile's account click: a linked account starts the unbind flow, an unlinked one opens the binding offer.
                (caught as RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>).dispatch(
                        if (second as Boolean) PassportProfile.Action.StartUnbindSocialAccount(first as OauthServiceProvider)
                        else PassportProfile.Action.OpenSocialAccountDialog(first as OauthServiceProvider))
            19 ->
            {
                val text = caught as String
                val composer = first as androidx.compose.runtime.Composer
                xl.a_2.b(text, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            20 ->
            {
                val state = caught as og.b0_2
                val composer = first as androidx.compose.runtime.Composer
                rk.b_2.i(state, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            21 ->
            {
                val fragment = caught as ru.evtatia.sdk.kassa.payments.contract.m_2
                val bundle = second as Bundle
                val result = bundle.getSerializable("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.TOKENIZE_RESULT_EXTRA")
                        as ru.evtatia.sdk.kassa.payments.navigation.n_2
                // Only the CANCEL result sends an action. Every other tokenize result is ignored.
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
                val order = holder.b as li.u_2
                val leftType = left.a()
                val rightType = right.a()
                val allowed = order.b as Array<ru.evtatia.sdk.kassa.payments.model.y_2>
                var comparison: Any? = null
                // Both payment types must appear in allowed, or the requirement fails. Equal types
                // compare as 0 without calling compareTo.
                if (allowed.contains(leftType))
                {
                    if (allowed.contains(rightType))
                        comparison = if (leftType !== rightType) leftType.compareTo(rightType) else 0
                    else
                        throw IllegalArgumentException("Failed requirement.")
                }
                else
                    throw IllegalArgumentException("Failed requirement.")
                comparison
            }
            23 ->
            {
                val fragment = caught as AccountUnionFragment
                val bundle = second as Bundle
                val json = bundle.getString("linked_account_string")
                if (json != null)
                {
                    // A string that fails to decode is printed and treated as absent, so no
                    // coroutine is launched. The request key is still handled below in both cases.
                    val decoded: Any? = try
                    {
                        kotlinx.serialization.json.Json { ignoreUnknownKeys = true }.decodeFromString(LinkedAccount.serializer().nullable, json)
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
                        val viewModel = fragment.viewModel as AccountUnionViewModel
                        // The linked account's login replaces the one shown for its auth type.
                        viewModel.viewModelScope.launch {
                            val shown = viewModel.authTypesState.value
                            if (shown is app.models.Success<*>)
                                viewModel.authTypesState.value = app.models.Success(app.tasks2.LinkedLoginMethods(account).invoke(shown.value as List<app.models.LoginMethod>))
                        }
                    }
                }
                fragment.clearFragmentResult("linked_account_request_key")
                Unit
            }
            24 ->
            {
                CommentResultFragment.onCommentResult(caught as CommentResultFragment<*>, first as String, second as Bundle)
                Unit
            }
            25 ->
            {
                val chars = caught as CharArray
                val text = first as CharSequence
                val startIndex = second as Int
                val index = text.indexOfAny(chars, startIndex, false)
                // A single-character hit always has length 1, so the pair is (index, 1).
                if (index >= 0) Pair(index, 1) else null
            }
            26 ->
            {
                val strings = caught as List<*>
                val text = first as CharSequence
                var startIndex = second as Int
                val match: Pair<Int, String>? = run search@{
                    // A one-element list falls back to a plain substring search.
                    if (strings.size == 1)
                    {
                        val single = strings.single() as String
                        val index = text.indexOf(single, startIndex, false)
                        return@search if (index >= 0) Pair(index, single) else null
                    }
                    // A negative start is clamped to 0. Positions are tried in order, and at each
                    // position the first list entry that matches wins. An earlier position always
                    // beats list order.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    val range: IntProgression = IntRange(startIndex, text.length)
                    val step = range.step
                    val last = range.last
                    // String input uses regionMatches directly. Other CharSequence types go
                    // through regionMatches with the same arguments.
                    if (text is String)
                    {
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
                            } while (!option.regionMatches(0, text, startIndex, option.length, false))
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
                // The match is reported as (start, length of the matched string), for example "ab"
                // found at 3 gives (3, 2).
                if (match != null) Pair(match.first, match.second.length) else null
            }
            27 ->
            {
                val content = caught as y.e0_2
                val composer = first as androidx.compose.runtime.Composer
                content.a(composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            else ->
            {
                // The rectangles of Compose's text-range lookup, handed to the inclusion strategy
                // (any overlap, or the centre of left inside right).
                val strategy = caught as androidx.compose.ui.text.TextInclusionStrategy
                val leftRect = first as RectF
                val rightRect = second as RectF
                strategy.isIncluded(leftRect.toComposeRect(), rightRect.toComposeRect())
            }
        }
    }
}
