/*
 * Runs one of thirty small coroutine bodies, chosen by the integer kind given at construction,
 * against a receiver that each body casts to the type it expects. Callers build a template
 * instance; invoke (as Function2) passes the continuation to create, which makes a fresh instance
 * bound to it, and then drives invokeSuspend on that copy. invokeSuspend is a hand-written state
 * machine: before each suspending call a body stores the next label, and on resume the matching
 * branch first rethrows any failure carried in result and then continues. Kind 13 never suspends
 * and uses label to carry a scroll index set by its own constructor.
 */
package app.callbacks

import account.AccountLoader
import androidx.work.impl.workers.ConstraintTrackingWorker
import color.ColorEntry
import color.ColorMatch
import colorspace.ColorSpaces
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import model.Selection
import app.spay.ActionOwner
import app.spay.AuthSucceeded
import app.spay.BankAuthResult
import app.spay.DeferredJob
import app.spay.ErrorState
import app.spay.EventChannel
import app.spay.EventObserverViewModel
import app.spay.EventSourceImpl
import app.spay.FakeAuthViewModel
import app.spay.Failures
import app.spay.PendingActionHolder
import app.spay.ProcessingViewModel
import app.spay.RefreshBlock
import app.spay.SessionRefresherImpl
import app.spay.SessionStore
import app.spay.ShowError
import app.spay.StartupJob
import repository.SelectionRepositoryImpl
import repository.SessionManager
import repository.StorageRepositoryImpl
import reset.ResetInteractor
import ru.fp.sdk.corext.ScopedTask
import settings.FlowCollectorBlock
import settings.SettingsViewModel
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody
import storage.ColorRecord
import timer.DelayedAction
import viewmodel.IndexedCollector
import app.binding.PaletteViewModel
import viewmodel.SelectionViewModel

/**
 * Suspend lambda body shared by many call sites; [kind] selects the body and
 * [label] keeps the resume point between suspensions.
 */
class SuspendBlock(
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * A label value that a kind's when does not handle makes a resume throw IllegalStateException,
     * so only the values a body sets itself are valid.
     */
    @JvmField
    var label: Int = 0

    /** Scrolls [state] to the item at [index]; the index is kept in [label]. */
    constructor(state: h0.y_2, index: Int, completion: Continuation<Any?>?) : this(state, completion, 13) {
        // The index is set after the primary constructor so create can rebuild the same instance
        // from it; for example index 7 gives label 7, which the kind 13 body reads back as the
        // item index.
        label = index
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val target = completion as Continuation<Any?>
        // Kinds 0..28 keep their number and any other value, for example -1 or 40, becomes 29,
        // which is handled by the else branch of invokeSuspend.
        return when (kind) {
            // Kind 13 must go through the index constructor so label is copied; the primary
            // constructor would start at label 0 and scroll to item 0.
            13 -> SuspendBlock(receiver as h0.y_2, label, target)
            in 0..28 -> SuspendBlock(receiver, target, kind)
            else -> SuspendBlock(receiver, target, 29)
        } as Continuation<Unit>
    }

    /**
     * p2 must be a Continuation; p1 is only forwarded to create, which does not use it, so the
     * template instance can be invoked again and again while each call runs its own copy.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val block = create(p1, p2 as Continuation<*>) as SuspendBlock
        // Kinds in 0..28 other than 2 and 13 pass the body's return through, either the final
        // value or COROUTINE_SUSPENDED. Kind 2 and kinds outside 0..28 always report
        // COROUTINE_SUSPENDED, and kind 13 always reports Unit, whatever the body returned.
        return when (kind) {
            2 -> {
                block.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            13 -> {
                block.invokeSuspend(Unit)
                Unit
            }
            in 0..28 -> block.invokeSuspend(Unit)
            else -> {
                block.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Kinds 3, 8, 16 and 20 return the called function's value directly: a suspended call yields
     * COROUTINE_SUSPENDED unchanged, and on resume at label 1 the delivered result becomes this
     * body's final value.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Three fresh x_2 objects are created on each first run and shared with
                        // the StateCollector together with the watcher.
                        val first = kotlin.jvm.internal.x_2()
                        val second = kotlin.jvm.internal.x_2()
                        val third = kotlin.jvm.internal.x_2()
                        val watcher = receiver as StateWatcher
                        val flow = watcher.source.flow
                        val collector = StateCollector(first, second, third, watcher, 0)
                        label = 1
                        // The return value of flow.a is ignored and COROUTINE_SUSPENDED is
                        // returned, so this body finishes only through a resume at label 1.
                        flow.a(collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val task = receiver as PendingTask
                        label = 1
                        // If q returns without suspending, the body falls through to return Unit
                        // with label left at 1 and no resume.
                        if (t6.d0_2.q(task, null, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val loop = receiver as FrameLoop
                // Only a resume at label 1 skips the first wait, because that resume is the
                // wake-up itself; a first run (label 0) or a resume after a frame (label 2) waits
                // for a wake-up first.
                var awaitWakeUp = true
                when (label) {
                    0 -> result.throwOnFailure()
                    1 -> {
                        result.throwOnFailure()
                        awaitWakeUp = false
                    }
                    2 -> {
                        result.throwOnFailure()
                        // A resume at label 2 happens after the frame suspension, so the onFrame
                        // call the loop would have made after that call is done here before
                        // waiting again.
                        loop.listener?.let { (it as FrameListenerImpl).onFrame() }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (awaitWakeUp) {
                    val wakeUps = loop.wakeUps
                    // With wakeUps null no wait happens, and control goes straight into the loop.
                    if (wakeUps != null) {
                        label = 1
                        if (wakeUps.g(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Runs until cancelled: waits for a frame while a listener is set, then for the next wake-up.
                while (true) {
                    if (loop.listener != null) {
                        label = 2
                        // Label 2 tells the next resume to call onFrame before anything else,
                        // matching the call a few lines below that runs when A returns without
                        // suspending.
                        if (c1.b_2.A(IndexedFunction(1), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // listener is read again after the suspension, so a listener cleared in
                        // the meantime is not called.
                        loop.listener?.let { (it as FrameListenerImpl).onFrame() }
                    }
                    val wakeUps = loop.wakeUps
                    if (wakeUps != null) {
                        label = 1
                        if (wakeUps.g(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val worker = receiver as ConstraintTrackingWorker
                        label = 1
                        // The value returned by ConstraintTrackingWorker.c is this body's return
                        // value, including COROUTINE_SUSPENDED.
                        return ConstraintTrackingWorker.c(worker, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            4 -> {
                val runner = receiver as f9.a2_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The runner is cast before the label switch so both the first run and the
                        // resume reach the check below with it.
                        if (aj.d0_2.o(5000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only when the c field of runner.b is 0 or below is runner.f given h(null) and
                // cleared; with c at 1 or more, f is left as it is.
                if ((runner.b as androidx.lifecycle.g_2).c <= 0) {
                    val job = runner.f as aj.v1_2?
                    job?.h(null)
                    // Clearing f after h means a later run finds null and the safe call skips h.
                    runner.f = null
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val settingsRepository = (receiver as SettingsViewModel).repository
                        label = 1
                        // The database goes to i0 with false, true and IndexedFunction(7); there
                        // is no step after it, so a resume only checks for failure.
                        if (rk.b_2.i0(settingsRepository.local.dao.database, false, true, IndexedFunction(7), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                val viewModel = receiver as PaletteViewModel
                val savedSignal = viewModel.savedSignal
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // colors.value is read once on the first run; entries whose pairedColor is
                        // null add nothing, so an empty or wholly unpaired list still reaches the
                        // save step, with no records.
                        val colors = viewModel.colors.value as Iterable<*>
                        val matches = ArrayList<ColorMatch>()
                        for (item in colors) {
                            val entry = item as ColorEntry
                            val paired = entry.pairedColor
                            var match: ColorMatch? = null
                            if (paired != null) {
                                val pairedValue = paired.toInt()
                                // The coordinates come from pairedValue masked to its low 24 bits,
                                // for example 0xFF336699 becomes 0x336699, while the match keeps
                                // pairedValue unmasked and the entry color masked in the same way.
                                val point = ColorSpaces.fromRgb(pairedValue and 0xffffff)
                                match = ColorMatch(
                                    point.x,
                                    point.y,
                                    point.z,
                                    entry.color and 0xffffff,
                                    pairedValue,
                                    viewModel.paletteId
                                )
                            }
                            if (match != null) {
                                matches.add(match)
                            }
                        }
                        val colorRepository = viewModel.repository
                        val paletteId = viewModel.paletteId
                        // label 1 is stored before the records are built; building them does not
                        // suspend, so the stored label is the one in force at the h0 call.
                        label = 1
                        val dao = colorRepository.local.dao
                        // Each ColorMatch becomes a ColorRecord field by field, in the same order.
                        val records = matches.map {
                            ColorRecord(it.x, it.y, it.z, it.color, it.pairedColor, it.paletteId)
                        }
                        val database = dao.database
                        // The dao, paletteId and records go into a1.m_2 together with null and 22,
                        // and h0 receives that object along with the database.
                        if (rk.b_2.h0(a1.m_2(dao, paletteId, records, null, 22), database, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After the save, a z() that already returns true ends the body at once; otherwise
                // t(true) is called at label 2, and a resume there just returns Unit.
                if (savedSignal.z()) {
                    return Unit
                }
                label = 2
                if (savedSignal.t(true, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            7 -> {
                val viewModel = receiver as SelectionViewModel
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A null selection skips the save, so the body returns Unit without
                        // suspending.
                        val selection = viewModel.state.selection.value as Selection?
                        if (selection != null) {
                            val selectionRepository = viewModel.repository
                            label = 1
                            if ((selectionRepository as SelectionRepositoryImpl).save(selection, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val channel = (receiver as c0.b1_2).f as cj.h_2
                        label = 1
                        // The channel taken from field f of the receiver goes into c0.v0_2 with
                        // null and 0, and n's return is this body's result.
                        return aj.d0_2.n(c0.v0_2(channel, null, 0), this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            9 -> {
                val owner = receiver as c8.n_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The source is built from owner through c2.i0_2 and c1.b_2.w, and x
                        // combines it with a BoundSuspendBlock of kind 20 bound to the same owner;
                        // FlowCollectorBlock(owner, 3) is handed to its a.
                        val source = dj.c1_2.x(c1.b_2.w(c2.i0_2(owner, 1)), BoundSuspendBlock(owner, null, 20))
                        val collector = FlowCollectorBlock(owner, 3)
                        label = 1
                        if (source.a(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val target = receiver as d3.c_2
                        label = 1
                        if (target.a(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = receiver as dj.j
                        label = 1
                        // The fixed object ej.u_2.a is passed as the collector argument to flow.a,
                        // so nothing from this body sees the items.
                        if (flow.a(ej.u_2.a, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (aj.d0_2.o(100L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (receiver as DelayedAction).onTimeout.invoke()
                return Unit
            }
            13 -> {
                result.throwOnFailure()
                val state = receiver as h0.y_2
                // The index comes from label, set by the index constructor; since this body never
                // suspends, label is never overwritten.
                val index = label
                val position = state.e
                // Drop pending prefetches when the target differs from the current position.
                if ((position.b as c1.m1_2).h() != index || (position.c as c1.m1_2).h() != 0) {
                    // The prefetch is kept only when both checks match, b's h() equal to index and
                    // c's h() equal to 0; for example index 5 with b at 5 and c at 2 still clears
                    // it.
                    val prefetch = state.n
                    prefetch.c()
                    prefetch.b = null
                }
                // d(index, 0) runs in every case, whether or not the prefetch was dropped.
                position.d(index, 0)
                position.d = null
                state.k?.k()
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val animatable = (receiver as u0.h_2).b as y.j
                        val spec = y.c_2.n(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        // The animatable goes to f with 0.0f, a spec built from 0.0f, 400.0f, 0.5f
                        // and 1, and x7.s(18); no step follows it.
                        if (y.c_2.f(animatable, 0.0f, spec, x7.s(18), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            15 -> {
                val node = receiver as i2.l0_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val handler = node.q
                        // The label jumps straight to 2; the resume branch accepts 1 and 2 alike,
                        // so either value ends the body after the failure check.
                        label = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val accountRepository = (receiver as AccountLoader).repository
                        label = 1
                        // The load result is returned as it is, so the caller gets whatever load
                        // produces, on either path.
                        return accountRepository.load(this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            17 -> {
                val interactor = receiver as ResetInteractor
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The stages run in a fixed order: store refresh(false), then the storage
                        // database step, then the session clear. Each stage records its label, so
                        // a resume moves on to the next stage and never repeats the refresh; a
                        // failure at any stage throws and skips the later ones.
                        val accountRepository = interactor.accountRepository
                        label = 1
                        val store = accountRepository.store
                        if (store.refresh(false, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        (interactor.session as SessionManager).clear()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val storageRepository = interactor.storageRepository
                label = 2
                // When i0 returns without suspending, the clear below runs here; otherwise the
                // label 2 branch runs it on resume, so the session is cleared once on either path.
                if (rk.b_2.i0((storageRepository as StorageRepositoryImpl).local.dao.database, false, true, y.u1_2(19), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                (interactor.session as SessionManager).clear()
                return Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val target = receiver as u0.e_2
                        label = 1
                        // A ScopedTask built from target with null and 20 is handed to n; nothing
                        // follows it.
                        if (aj.d0_2.n(ScopedTask(target, null, 20), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val target = receiver as l0.b1_2
                        label = 1
                        // A fresh v.c0_2 object is shared with IndexedCollector(7) along with the
                        // target.
                        val items = v.c0_2()
                        target.a.a.a(IndexedCollector(7, items, target), this)
                        // COROUTINE_SUSPENDED is returned whatever a returns, so this body
                        // finishes only when it is resumed at label 1.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val source = (receiver as n6.b_2).a
                        label = 1
                        // The value of A, or COROUTINE_SUSPENDED, is returned directly as this
                        // body's result.
                        return source.A(this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val job = receiver as StartupJob
                        label = 1
                        // The job's execute runs once; kind 27 has the same shape for DeferredJob.
                        if (job.execute(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // With no action the body returns Unit at once; with an action whose block
                        // is null it also returns Unit, but after label has been set to 1.
                        val action = (receiver as PendingActionHolder).action ?: return Unit
                        label = 1
                        val block = action.block
                        // The block receives this continuation as its only argument; its return
                        // value is dropped unless it is COROUTINE_SUSPENDED.
                        if (block != null && (block as Function1<Any?, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            23 -> {
                val activity = receiver as RedirectActivity
                val authResult: Any?
                if (label == 2) {
                    result.throwOnFailure()
                    authResult = result
                } else {
                    when (label) {
                        0 -> {
                            result.throwOnFailure()
                            label = 1
                            if (aj.d0_2.o(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> result.throwOnFailure()
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val authenticator = activity.bankAuthenticator
                    label = 2
                    // authenticate receives the activity, 1 and this continuation; a value it
                    // returns without suspending is used directly as authResult.
                    authResult = authenticator.authenticate(activity, 1, this)
                    if (authResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Both outcomes are sent on the same events channel: success sends AuthSucceeded
                // with the outcome's authData and a fixed auth method, and failure sends ShowError
                // wrapping ErrorEntity.Unknown, so no detail from the failed outcome is passed on.
                val outcome = authResult as BankAuthResult
                val viewModel = activity.viewModel
                val success = outcome.isSuccess
                val events = viewModel.events
                if (success) {
                    val authData = outcome.authData
                    val method = SdkAuthRequestBody.AuthMethod.SBOL
                    (events as EventChannel).send(AuthSucceeded(authData, method))
                } else {
                    val error = ErrorState(ErrorEntity.Unknown)
                    (events as EventChannel).send(ShowError(error))
                }
                return Unit
            }
            24 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val refresh = (receiver as ProcessingViewModel).refresh
                        label = 1
                        // refresh.create(this) builds a RefreshBlock bound to this continuation,
                        // and invokeSuspend(Unit) starts it directly instead of going through
                        // invoke.
                        if ((refresh.create(this) as RefreshBlock).invokeSuspend(Unit) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val refresher = receiver as SessionRefresherImpl
                        label = 1
                        // The refresher's refresh runs once, and a resume only checks for failure.
                        if (refresher.refresh(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            26 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Kind 22 has the same logic for PendingActionHolder: no action, or an
                        // action with a null block, ends the body without suspending.
                        val action = (receiver as ActionOwner).action ?: return Unit
                        label = 1
                        val block = action.block
                        if (block != null && (block as Function1<Any?, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val job = receiver as DeferredJob
                        label = 1
                        if (job.execute(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            28 -> {
                val viewModel = receiver as FakeAuthViewModel
                val response: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val sessionRepository = viewModel.sessionRepository
                        // label is set to 1, but nothing suspends on this path: the session
                        // response is read straight from the store, and a null response or null
                        // data leaves the body null.
                        label = 1
                        val sessionResponse = (sessionRepository.store as SessionStore).sessionResponse
                        response = sessionResponse?.data as SessionIdResponseBody?
                    }
                    1 -> {
                        result.throwOnFailure()
                        // A resume at label 1 takes the delivered result as the response, and it
                        // is then cast to SessionIdResponseBody like the stored one.
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val body = response as SessionIdResponseBody?
                val authData = viewModel.authData
                // state and nonce come from the body when it is present and are null otherwise;
                // the first argument is always true and the last is a fixed string literal.
                val data = FakeBankAuthData(true, body?.state, body?.nonce, "E9604229-C3CC-D584-070A-DE59D36A78C3")
                // authData.m receives null and the new FakeBankAuthData, and that call is the only
                // effect of this body.
                authData.m(null, data)
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // This branch runs for kind 29, which create assigns to every kind outside
                        // 0..28; an androidx.lifecycle.n_2 built from the view model and 26 is
                        // handed to events.a.a.
                        val viewModel = receiver as EventObserverViewModel
                        val events = (viewModel.eventSource as EventSourceImpl).events
                        val collector = androidx.lifecycle.n_2(viewModel, 26)
                        label = 1
                        if (events.a.a(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Code past the a call is reached only when that call returns without suspending
                // or on a resume at label 1, and both paths call Failures.unreachable() before
                // returning null.
                Failures.unreachable()
                return null
            }
        }
    }
}
