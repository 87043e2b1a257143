/*
 * Runs thirty suspend bodies through one SuspendLambda subclass, with caseId choosing the body:
 * values 0 to 28 each have their own body, and any other value runs the voice-prompt body. To run
 * a body, invoke calls create to build a fresh copy bound to the given completion, then starts the
 * copy's invokeSuspend with a success Unit. Each body is a small state machine. On the first run
 * (label 0) it works up to one suspending call and sets label before making that call; on resume,
 * label picks the tail that finishes the work. primary and secondary carry the captured values,
 * and some bodies write primary so that a value survives a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.spay

import android.os.Bundle
import android.view.Menu
import android.view.View
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import app.tracking.Running
import app.tracking.RunningState
import app.points2.PointStore as PointMappers
import app.models.DateRange
import app.models.Folder
import app.models.PointsFilters as PointsFilter
import app.models.Track
import app.models.MapLatLng as VoicePrompt
import app.points.PeriodBound as DateBound
import app.points.TrackPointsViewModel as PointsViewModel
import points.PositiveButtonListener
import java.util.UUID
import app.network.SyncSource
import ru.obtavia.R
import ru.obtavia.app.notifications.PushNotificationService
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.services.VoicePromptsService
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.domain.models.Point
import spay.sdk.RedirectActivity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several suspend lambda bodies sharing one class; [caseId] selects the body,
 * [label] holds the resume point.
 */
@Suppress("UNCHECKED_CAST")
class DispatchSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. It is 0 before the first run, and 1 (or 2 in case 26) once
     * a suspending call has been started; any other value makes invokeSuspend throw
     * IllegalStateException. Each body sets it just before its suspending call, so a resume lands
     * in the matching branch.
     */
    @JvmField
    var label = 0

    /**
     * Fixed at construction. It picks both the casts applied in create and the body run by
     * invokeSuspend; any value outside 0..28 is handled as the voice-prompt body.
     */
    @JvmField
    val caseId: Int

    /**
     * First captured value, usually the flow or the owning object. It is mutable because cases 9,
     * 23, 27 and 28 store a value here before suspending and read it back on resume, since locals
     * are lost across a suspension.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second captured value, assigned once by whichever constructor built the instance, and read
     * by every body in invokeSuspend.
     */
    @JvmField
    val secondary: Any?

    constructor(flow: Flow<Any?>, completion: Continuation<Any?>?, secondary: Any?, caseId: Int) : super(2, completion) {
        // Used where the captured object comes first and the completion second (cases 0 to 8, 11,
        // 12, 14, 15 and 16); the object lands in primary, where the collect bodies cast it back.
        this.caseId = caseId
        primary = flow
        this.secondary = secondary
    }

    /**
     * Argument order is primary, secondary, completion; create uses this form for cases 10, 13, 17
     * to 22, 24 to 26 and the voice-prompt case.
     */
    constructor(primary: Any?, secondary: Any?, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves primary null at construction; cases 9, 23, 27 and 28 use this form. Case 9 fills
     * primary inside its body, cases 23 and 27 get it from create, and case 28 stores its track
     * there before suspending.
     */
    constructor(secondary: Any?, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.secondary = secondary
    }

    /**
     * Builds a new instance for a fresh run: each branch casts the captured values to the types
     * its body expects and passes the new completion, so its label starts at 0. A mismatch between
     * caseId and the captured values fails here with ClassCastException before any body runs. Only
     * cases 23 and 27 use the incoming value; every other case ignores it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (caseId) {
            0 -> DispatchSuspendLambda(primary as SharedFlow<Any?>, continuation, secondary as wd_2, 0)
            1 -> DispatchSuspendLambda(primary as SharedFlow<Any?>, continuation, secondary as vp_2, 1)
            2 -> DispatchSuspendLambda(primary as SharedFlow<Any?>, continuation, secondary as gt, 2)
            3 -> DispatchSuspendLambda(primary as dj.v0_2, continuation, secondary as tn_2, 3)
            4 -> DispatchSuspendLambda(primary as dj.v0_2, continuation, secondary as jh_2, 4)
            5 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as qq, 5)
            6 -> DispatchSuspendLambda(primary as SharedFlow<Any?>, continuation, secondary as gr, 6)
            7 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as lq_2, 7)
            8 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as qg_2, 8)
            9 -> DispatchSuspendLambda(secondary as ha_2, continuation, 9)
            10 -> DispatchSuspendLambda(primary as pa_2, secondary as List<Any?>, continuation, 10)
            11 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as fh_2, 11)
            12 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as ug_2, 12)
            13 -> DispatchSuspendLambda(primary as gg_2, secondary as be_2, continuation, 13)
            14 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as tn_2, 14)
            15 -> DispatchSuspendLambda(primary as Flow<Any?>, continuation, secondary as gt, 15)
            16 -> DispatchSuspendLambda(primary as c8.l_2, continuation, secondary as f6_2, 16)
            17 -> DispatchSuspendLambda(primary as PointsFragment, secondary as Menu?, continuation, 17)
            18 -> DispatchSuspendLambda(primary as PointsFragment, secondary as DateBound, continuation, 18)
            19 -> DispatchSuspendLambda(primary as PointsViewModel, secondary as String, continuation, 19)
            // The uncast secondary is treated in case 20 as an Iterable of Point.
            20 -> DispatchSuspendLambda(primary as PointsViewModel, secondary, continuation, 20)
            21 -> DispatchSuspendLambda(primary as PointsViewModel, secondary as Folder, continuation, 21)
            22 -> DispatchSuspendLambda(primary as PointsViewModel, secondary as Point, continuation, 22)
            // Case 23 reads its session from primary, so the value passed to invoke is stored
            // there after construction.
            23 -> DispatchSuspendLambda(secondary as p2.q0_2, continuation, 23).also { it.primary = value }
            24 -> DispatchSuspendLambda(primary as Recomposer, secondary as View, continuation, 24)
            25 -> DispatchSuspendLambda(primary as SharedFlow<Any?>, secondary as p2.z1_2, continuation, 25)
            26 -> DispatchSuspendLambda(primary as RemoteMessage, secondary as PushNotificationService, continuation, 26)
            // Case 27 reads its scope from primary, so the incoming value is stored there in the
            // same way as case 23.
            27 -> DispatchSuspendLambda(secondary as q3.t_2, continuation, 27).also { it.primary = value }
            28 -> DispatchSuspendLambda(secondary as TrackService, continuation, 28)
            else -> DispatchSuspendLambda(primary as VoicePromptsService, secondary as VoicePrompt, continuation, 29)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Called with a receiver and a completion: it builds a fresh copy through create and runs that
     * copy from label 0 with a success Unit as the resumed value. The copy, not this instance,
     * advances its label, so this instance can be invoked again for another run. The return value
     * is what the body returns, either COROUTINE_SUSPENDED or its result, except for cases 23 and
     * 25.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value, completion as Continuation<*>) as DispatchSuspendLambda
        return when (caseId) {
            // These bodies never complete normally.
            23, 25 -> {
                // For cases 23 and 25 the body's own return value is discarded and
                // COROUTINE_SUSPENDED is reported to the caller whatever the body did.
                lambda.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> lambda.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch passes the resumed result through getOrThrow before any other work. Keep that
     * order in new branches.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Dispatches on caseId first; within each case, label chooses between the first run and
        // the resume. Each body returns COROUTINE_SUSPENDED to give up the thread, or returns a
        // value when it finishes.
        when (caseId) {
            // Cases 0, 1, 2, 5 to 8, 11, 12 and 14 to 16 share one shape. The first run calls a on
            // the captured flow with a handler built from the state and a number, passing this as
            // the continuation; a suspension is passed up and any other return becomes Unit. The
            // resume only checks the result and returns Unit.
            0 -> {
                val flow = primary as SharedFlow<Any?>
                val state = secondary as wd_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // label is set before the call, so a resume after suspension enters the
                        // finishing branch instead of subscribing a second time.
                        label = 1
                        return flow.a(c4_2(state, 0), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    // Resume after the collect ended: getOrThrow rethrows any failure from the
                    // collect to the caller's completion.
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Same collect shape as case 0, with a vp_2 state and handler number 10.
            1 -> {
                val flow = primary as SharedFlow<Any?>
                val state = secondary as vp_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The handler number differs per case (8, 10, 11, 12, 13, 14, 15, 16 and
                        // 22 across the collect cases); it is passed through unchanged to n_2.
                        return flow.a(androidx.lifecycle.n_2(state, 10), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collect shape with a gt state; case 15 uses the same state type but handler number 1
            // instead of 0.
            2 -> {
                val flow = primary as SharedFlow<Any?>
                val state = secondary as gt
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(n3_2(state, 0), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collects a dj.v0_2 cast to MutableStateFlow with an r3_2 handler, using index 0;
            // case 14 uses index 1 on a c8.l_2 flow.
            3 -> {
                val flow = primary as dj.v0_2
                val state = secondary as tn_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Collecting a state flow never returns normally.
                        (flow as MutableStateFlow<Any?>).a(r3_2(state, 0), this)
                        // COROUTINE_SUSPENDED is returned whatever a returns, so the first run of
                        // this case only finishes through a resume at label 1.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Same shape as case 3 with a jh_2 state and handler number 12, also returning
            // COROUTINE_SUSPENDED unconditionally on the first run.
            4 -> {
                val flow = primary as dj.v0_2
                val state = secondary as jh_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        (flow as MutableStateFlow<Any?>).a(androidx.lifecycle.n_2(state, 12), this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collect shape over a c8.l_2 flow with a qq state and handler number 14.
            5 -> {
                val flow = primary as c8.l_2
                val state = secondary as qq
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 14), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collect shape over a SharedFlow with a gr state and handler number 8.
            6 -> {
                val flow = primary as SharedFlow<Any?>
                val state = secondary as gr
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 8), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collect shape over a c8.l_2 flow with an lq_2 state and handler number 13.
            7 -> {
                val flow = primary as c8.l_2
                val state = secondary as lq_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 13), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Collect shape over a c8.l_2 flow with a qg_2 state and handler number 11.
            8 -> {
                val flow = primary as c8.l_2
                val state = secondary as qg_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 11), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Runs a block built from holder.e through aj.d0_2.N with hj.d_2.c, then writes its
            // result into holder.f by calling l. Both the direct path and the resume path set
            // target and loaded before the write below.
            9 -> {
                val target: MutableStateFlow<Any?>
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val holder = secondary as ha_2
                        target = holder.f
                        val source = holder.e
                        // The target flow is parked in primary because the local does not survive
                        // a suspension; the label-1 branch casts it back.
                        primary = target
                        label = 1
                        loaded = aj.d0_2.N(hj.d_2.c, aj.f1_2(source, null, 20), this)
                        if (loaded == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // Restores the target saved before suspending; the resumed value of N
                        // arrives through result.
                        target = primary as MutableStateFlow<Any?>
                        result.getOrThrow()
                        loaded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either straight from label 0 when N did not suspend, or after the
                // resume; the loaded value is written unchanged, including null.
                target.l(loaded)
                return Unit
            }
            // Calls fragment.f.b with the captured list and the host activity, then posts exactly
            // one event to the fragment's g sink depending on the result.
            10 -> {
                val fragment = primary as pa_2
                val authOutcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val emissionsAuth = fragment.f
                        val items = secondary as List<Any?>
                        // requireActivity throws if the fragment is detached, and the cast
                        // requires a RedirectActivity host. Either failure happens before label
                        // changes, so nothing is pending.
                        val activity = fragment.requireActivity() as RedirectActivity
                        label = 1
                        authOutcome = emissionsAuth.b(items, activity, this)
                        if (authOutcome == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        authOutcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The resumed or direct value must be a j1_2; anything else fails the cast before
                // any event is posted.
                val authResult = authOutcome as j1_2
                val events = (fragment.r() as nq_2).g
                // When a() is true the posted state depends on the result type: yg_2 gives qn_2
                // carrying the result with true, ja_2 gives qn_2 with null and false, and any
                // other type gives dv.a. When a() is false, rl.a is posted instead.
                if (authResult.a()) {
                    val tree = Timber.Forest
                    // A Timber tag applies only to the next log call on this thread, so tag must
                    // come right before d.
                    tree.tag("FullEmissionAuthResult")
                    tree.d("authResult: $authResult")
                    val state: v1_2 = if (authResult is yg_2) qn_2(zm_2.a, authResult, true)
                    else if (authResult is ja_2) qn_2(zm_2.a, null, false) else dv.a
                    (events as b6_2).b(state)
                } else {
                    (events as b6_2).b(rl.a)
                }
                return Unit
            }
            11 -> {
                val flow = primary as c8.l_2
                val state = secondary as fh_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 15), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            12 -> {
                val flow = primary as c8.l_2
                val state = secondary as ug_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 16), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Builds a block from the captured gg_2 and runs it through aj.d0_2.O with a limit of
            // 20000 ms; a result posts cr.a to the be_2 owner's n events.
            13 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = a0.d0_2(primary as gg_2, null, 25)
                        label = 1
                        // The limit is in milliseconds: 20000L gives the block twenty seconds.
                        outcome = aj.d0_2.O(20000L, block, this)
                        if (outcome == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        outcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null outcome means the 20 s timeout ran out.
                if (outcome != null) {
                    val events = (secondary as be_2).n
                    (events as b6_2).b(cr.a)
                } else {
                    // Ends the run with this exception instead of returning, and nothing is posted
                    // to the events.
                    throw mh_2.a
                }
                return Unit
            }
            14 -> {
                val flow = primary as c8.l_2
                val state = secondary as tn_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(r3_2(state, 1), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            15 -> {
                val flow = primary as Flow<Any?>
                val state = secondary as gt
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(n3_2(state, 1), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            16 -> {
                val flow = primary as c8.l_2
                val state = secondary as f6_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        return flow.a(androidx.lifecycle.n_2(state, 22), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Reads the current filter once and shows the remove-from-folder menu item only when
            // that filter names a folder.
            17 -> {
                val current: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val filter = (primary as PointsFragment).viewModel.filtersState
                        label = 1
                        // first suspends until the flow offers a value. Wrapping it in a suspend
                        // lambda started with this continuation lets the call resume this body at
                        // label 1.
                        current = suspend { filter.first() }.startCoroutineUninterceptedOrReturn(this)
                        if (current == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        current = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, a filter with a folder set gives true and shows the item, while a
                // filter with a null folder hides it.
                val inFolder = (current as PointsFilter).folder != null
                // A null menu, or a menu without the item, is skipped by the safe calls, so no
                // error is raised.
                val menu = secondary as Menu?
                menu?.findItem(R.id.item_remove_from_folder)?.setVisible(inFolder)
                return Unit
            }
            // Loads the current date range, builds a single-date picker limited by the opposite
            // end of that range, and shows it; the selection goes to a listener built from bound
            // and fragment.
            18 -> {
                val bound = secondary as DateBound
                val fragment = primary as PointsFragment
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = fragment.viewModel
                        label = 1
                        // getDateRange may suspend; its DateRange then arrives through result in
                        // the label-1 branch.
                        loaded = viewModel.getDateRange(this)
                        if (loaded == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        loaded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val range = loaded as DateRange
                // A new selector starts with no selected days, which decides the opening month
                // chosen below.
                val selector = SingleDateSelector()
                val constraintsBuilder = CalendarConstraints.Builder()
                // Start and end months of the calendar are set straight from the ma.a_2 values f
                // and g.
                constraintsBuilder.a = ma.a_2.f
                constraintsBuilder.b = ma.a_2.g
                // The builder holds a single validator, so this one is replaced by the
                // setValidator call two lines below.
                constraintsBuilder.setValidator(DateValidatorPointForward.from(Long.MIN_VALUE))
                // The start date may not pass the end date and the end date may not precede the start date.
                val validator: CalendarConstraints.DateValidator = if (bound == DateBound.START) DateValidatorPointBackward.before(range.endDate.time) else DateValidatorPointForward.from(range.startDate.time)
                // For example, when picking the START with an end date E, days after E are
                // rejected; when picking the end with a start S, days before S are rejected.
                constraintsBuilder.setValidator(validator)
                val constraints = constraintsBuilder.build()
                // Picks the month to open on when none is set: the selected day's month if it lies
                // between start and end, else the current month if that lies in range, else the
                // start month.
                val endMonth = constraints.b
                var openMonth = constraints.a
                if (constraints.d == null) {
                    // With the fresh selector above, getSelectedDays is empty, so this is null and
                    // the current-month check decides.
                    val selectedMonth = if (selector.getSelectedDays().isEmpty()) null
                    else ma.t_2.c(selector.getSelectedDays().iterator().next() as Long)
                    if (selectedMonth == null || selectedMonth.a(openMonth) < 0 || selectedMonth.a(endMonth) > 0) {
                        val currentMonth = ma.t_2(ma.b0_2.d())
                        // a compares months: a result of zero or more against the start and zero
                        // or less against the end means the current month is inside the range.
                        if (currentMonth.a(openMonth) >= 0 && currentMonth.a(endMonth) <= 0) {
                            openMonth = currentMonth
                        }
                    } else {
                        openMonth = selectedMonth
                    }
                    constraints.d = openMonth
                }
                // Fills the same argument keys the picker reads. The theme and the button texts
                // and descriptions get zero ids or null texts, the title uses the picker's date
                // header string, and INPUT_MODE_KEY 0 selects calendar input.
                val picker = MaterialDatePicker<Any?>()
                val arguments = Bundle()
                arguments.putInt("OVERRIDE_THEME_RES_ID", 0)
                arguments.putParcelable("DATE_SELECTOR_KEY", selector)
                arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints)
                arguments.putParcelable("DAY_VIEW_DECORATOR_KEY", null)
                arguments.putInt("TITLE_TEXT_RES_ID_KEY", R.string.mtrl_picker_date_header_title)
                arguments.putCharSequence("TITLE_TEXT_KEY", null)
                arguments.putInt("INPUT_MODE_KEY", 0)
                arguments.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0)
                arguments.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null)
                arguments.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0)
                arguments.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null)
                arguments.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0)
                arguments.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null)
                arguments.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0)
                arguments.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null)
                picker.setArguments(arguments)
                // The listener is built with bound and fragment, so the same picker code serves
                // either end of the range.
                picker.addOnPositiveButtonClickListener(PositiveButtonListener(gp.b_2(12, bound, fragment)))
                // Shown on the activity's fragment manager under the tag datePicker;
                // requireActivity throws if the fragment is no longer attached.
                picker.show(fragment.requireActivity().getSupportFragmentManager(), "datePicker")
                return Unit
            }
            // Runs a block built from the folder dao and the captured name through rk.b_2.h0 on
            // the dao's database, then returns Unit whether or not it suspended.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val foldersRepository = (primary as PointsViewModel).foldersRepository
                        val folderName = secondary as String
                        // label is set before the repository fields are read; a failure in that
                        // lookup still throws to the caller on this first run.
                        label = 1
                        val dao = foldersRepository.localDataSource.dao
                        val db = dao.db
                        return rk.b_2.h0(a1.k_2(dao, folderName, null, 18), db, this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Maps each captured Point to an entity with PointMappers.toEntity and runs a block
            // built from the dao and that list through rk.b_2.i0 on the dao's database, with the
            // flags false and true.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointsRepository = (primary as PointsViewModel).pointsRepository
                        label = 1
                        val dao = pointsRepository.localDataSource.dao
                        // collectionSizeOrDefault(10) sizes the list from the collection size, or
                        // uses 10 when the Iterable is not a Collection. An empty input gives an
                        // empty list that is still passed on.
                        val entities = ArrayList<Any?>((secondary as Iterable<*>).collectionSizeOrDefault(10))
                        val iterator = (secondary as Iterable<*>).iterator()
                        while (iterator.hasNext()) {
                            // A non-Point element throws ClassCastException before any database
                            // call starts, so no entity from this batch is written.
                            entities.add(PointMappers.toEntity(iterator.next() as Point))
                        }
                        return rk.b_2.i0(dao.db, false, true, wp.c_2(dao, entities, 1), this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Writes the folder's visibility flipped, keyed by its id, through a block run by
            // rk.b_2.h0 on the dao's database.
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val foldersRepository = (primary as PointsViewModel).foldersRepository
                        val folder = secondary as Folder
                        val folderId = folder.id
                        // For example, a folder with visible true is written as false, and a
                        // hidden one as true.
                        val visible = !folder.visible
                        label = 1
                        val dao = foldersRepository.localDataSource.dao
                        val db = dao.db
                        return rk.b_2.h0(up.f_2(dao, folderId, visible, null), db, this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Stores the point with visible inverted by calling updatePoint with the copy; the
            // captured point object is not the one passed on.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointsRepository = (primary as PointsViewModel).pointsRepository
                        val point = secondary as Point
                        // For example, a visible point becomes a copy with visible false, and
                        // every other property is carried over.
                        val updated = point.copy(visible = !point.visible)
                        label = 1
                        return pointsRepository.updatePoint(updated, this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Parks the session in primary, builds a continuation from the intercepted form of
            // this, prepares node.b's input through c and an e3.c0_2 value, registers a handler
            // built from session and node with s, and returns what p reports.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val session = primary as p2.w1_2
                        val node = secondary as p2.q0_2
                        // The session is written back to primary so it stays held while the body
                        // waits at label 1.
                        primary = session
                        label = 1
                        val continuation = aj.m_2(1, dc.b_2.C(this))
                        continuation.q()
                        val inputService = node.b
                        val input = inputService.a
                        input.c()
                        // The e3.c0_2 value is stored in inputService.b only after input.c() has
                        // run on the same input object.
                        inputService.b.set(e3.c0_2(inputService, input))
                        continuation.s(i2.a0_2(8, session, node))
                        if (continuation.p() == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after a resume, or directly when p did not suspend; sf_2.a() is called
                // and null returned, while invoke reports COROUTINE_SUSPENDED for this case
                // regardless.
                sf_2.a()
                return null
            }
            // Waits for the recomposer to finish with join, then clears the view's
            // composition-context tag if it still points at this recomposer. The same clearing
            // runs when join fails or is cancelled, and the error is rethrown afterwards.
            24 -> {
                val recomposer = primary as Recomposer
                val view = secondary as View
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            label = 1
                            // Starting join through a suspend lambda with this continuation lets a
                            // suspension resume the body at label 1, where its outcome is checked.
                            val outcome = suspend { recomposer.join() }.startCoroutineUninterceptedOrReturn(this)
                            if (outcome == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // The tag is only cleared while it still refers to this recomposer, so
                            // a context another recomposer set in the meantime is left in place.
                            if (view.compositionContext == recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // A failure or cancellation of join surfaces here on resume and takes
                            // the same clearing path as a failure on the first run.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            if (view.compositionContext == recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal completion also clears the tag, so every way out of this case, normal or
                // failing, removes a tag that still names this recomposer.
                if (view.compositionContext == recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            // Collects the captured SharedFlow with a handler built from the p2.z1_2 state and
            // number 29, then calls sf_2.a() and returns null.
            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = primary as SharedFlow<Any?>
                        val state = secondary as p2.z1_2
                        label = 1
                        if (flow.a(androidx.lifecycle.n_2(state, 29), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only when a returned without suspending or after a resume. invoke
                // reports COROUTINE_SUSPENDED for this case in any event.
                sf_2.a()
                return null
            }
            // Handles a refund push: reads refund_type and refunded_id from the message data, logs
            // both, and calls refundScheme for the type scheme or refundSubscription for the type
            // subscription.
            26 -> {
                val service = secondary as PushNotificationService
                val message = primary as RemoteMessage
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A missing key yields null from the data map, and either value being null
                        // skips both refund calls.
                        val refundType = message.getData()["refund_type"] as String?
                        val refundedId = message.getData()["refunded_id"] as String?
                        Timber.d("onRefundMessageReceived $refundType $refundedId")
                        // Both values must be present and must fail the isBlank check. Otherwise
                        // nothing is done beyond the log line.
                        if (refundType != null && !refundType.isBlank() && refundedId != null && !refundedId.isBlank()) {
                            // For example, type scheme with id 42 calls refundScheme with 42.
                            // label 1 or 2 records which call was started; both resume into the
                            // same branch, which only checks the result.
                            if (refundType == "scheme") {
                                label = 1
                                // A refund call that finishes without suspending returns Unit at
                                // once; only a real suspension reaches the COROUTINE_SUSPENDED
                                // return below.
                                if (suspend { service.refundScheme(refundedId) }.startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED) {
                                    return Unit
                                }
                            } else {
                                // Any type other than scheme or subscription ends here after the
                                // log line, for example refund_type other.
                                if (refundType != "subscription") {
                                    return Unit
                                }
                                label = 2
                                if (suspend { service.refundSubscription(refundedId) }.startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED) {
                                    return Unit
                                }
                            }
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // The resume for either refund rethrows a failure from that call; otherwise
                    // the case ends with Unit.
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // While the scope stays active, waits one frame at a time and calls popup.m whenever
            // the screen position of the view l has changed since the last check.
            27 -> {
                val scope: aj.a0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = primary as aj.a0_2
                    }
                    1 -> {
                        // Resume after a frame: the scope comes back from primary and the position
                        // check runs here, before the loop waits again.
                        scope = primary as aj.a0_2
                        result.getOrThrow()
                        val popup = secondary as q3.t_2
                        val location = popup.A
                        // popup.A is the stored location array. Its old x and y are read before
                        // getLocationOnScreen overwrites it in place, so the two positions can be
                        // compared.
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.l.getLocationOnScreen(location)
                        // For example, old position (100, 200) and new (100, 240) differ in y, so
                        // m is called; an unchanged position skips it.
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.m()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Re-checks the anchor position on every frame while the scope is active.
                while (true) {
                    // The loop ends with Unit as soon as z reports the scope no longer active.
                    if (!aj.d0_2.z(scope)) {
                        return Unit
                    }
                    val onFrame = q3.b_2.g
                    // The scope goes back into primary and label is set to 1 before waiting, so
                    // the resume branch can restore it.
                    primary = scope
                    label = 1
                    // When the context holds an element for p2.v1_2.a, org.threeten.bp.a_2.e() is
                    // called and the loop breaks, returning null without waiting for a frame.
                    if (context.D(p2.v1_2.a) != null) {
                        org.threeten.bp.a_2.e()
                        break
                    }
                    // Waits for the next frame with onFrame. After a suspension the position check
                    // runs in the label-1 branch instead of the lines below.
                    if (c1.b_2.p(context).n(onFrame, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val popup = secondary as q3.t_2
                    val location = popup.A
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.l.getLocationOnScreen(location)
                    // An unchanged position goes straight to the next frame without calling m.
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.m()
                }
                return null
            }
            // Starts a new track: builds a Track named from the track_dap_drift string plus a
            // timestamp, passes it to clearPending, then marks the service running and launches
            // its job.
            28 -> {
                val service = secondary as TrackService
                val track: Track
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val date = Date()
                        // The pattern gives digits for the year, month and day, an underscore,
                        // then hours, minutes and seconds, formatted in the ru-RU locale.
                        val format: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU"))
                        val name = service.resources.getString(R.string.track_dap_drift) + "_" + format.format(date)
                        // Each run gets a fresh random UUID id. The creation time equals the date
                        // used in the name, the colour is WHITE, both flags are true and the
                        // numeric fields are zero.
                        track = Track(UUID.randomUUID().toString(), date, name, "WHITE", true, true, 0.0f, 0.0f, 0.0f, 0L)
                        val tracksRepository = service.trackDependency
                        // The track is kept in primary across the suspension so the resume branch
                        // can set the running state from it.
                        primary = track
                        label = 1
                        if (suspend { tracksRepository.clearPending(track) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // Restores the track saved before suspending; a failure of clearPending is
                        // rethrown by the next line.
                        track = primary as Track
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The state is set only after clearPending has completed; a failure there skips
                // both this state and the job launch.
                service.state = Running(track.id, track.creationDate)
                // job is replaced on every run. A job stored earlier is not cancelled
                // here.
                service.job = service.lifecycleScope.launch(block = vh_2(service, null, 7) as suspend CoroutineScope.() -> Unit)
                // Returns right after launching; the launched job runs on the service's lifecycle
                // scope, separate from this body.
                return Unit
            }
            else -> {
                // Runs for any caseId other than 0 to 28. It broadcasts a running state for the
                // prompt, then runs an action built from the prompt and the service against the
                // settings flow through dj.c1_2.j, and returns Unit once that call completes.
                val prompt = secondary as VoicePrompt
                val service = primary as VoicePromptsService
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The running state is broadcast before the settings flow is even built,
                        // so listeners see it even if the later steps fail.
                        service.broadcastState(RunningState(prompt))
                        // promptsDependency must be a Lazy whose value is a SyncSource; reading
                        // value creates that object on first access.
                        val settings = ((service.promptsDependency as Lazy<*>).value as SyncSource).createFlow()
                        val action = e6.p_2(prompt, service, null, 5)
                        label = 1
                        // A suspension here means the body resumes at label 1, which only checks
                        // the result of j.
                        return dj.c1_2.j(settings, action, this).let { outcome ->
                            if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
