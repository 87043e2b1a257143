/*
 * Runs one of many deferred tasks on target, picked by caseId, and casts target to the type that
 * case expects. Cases cover compose view housekeeping: hover replay, out-of-frame actions, layout
 * plus semantics checks, and content-capture diffs. Others flush marked values to a ServiceClient,
 * set throttle and counter flags, resume or launch coroutines, and make small UI changes on
 * activities, fragments and widgets. Compose steps sit inside Trace sections that are closed in
 * finally blocks, so tracing stays balanced when a step throws.
 */
package app.callbacks2

import android.os.Trace
import androidx.appcompat.widget.o3_2
import com.google.android.material.textfield.TextInputEditText
import com.skydoves.colorpickerview.ColorPickerView
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.gui.widget.d_2
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView
import app.capture.CaptureEvent
import app.capture.ChangeKind
import app.capture.ContentCaptureSession
import app.errors.Logger
import app.io.Streams
import app.layout.DeferredAction
import app.misc.FeatureFlags
import app.points.CallbackDispatcher
import app.queue.TaskQueue
import app.reports.ServiceClient
import app.reports.ServiceState
import app.state.StateUpdate
import app.tasks.ContinuationHolder
import app.tasks.CoroutineLauncher
import app.tasks2.RefreshJob
import app.tasks2.SyncService
import app.throttle.ThrottleHolder
import app.throttle.ThrottleState
import app.ui2.ReportHolder
import app.work.ScheduledTask

// Runnable that performs one of several deferred actions on target, selected by caseId.
class ObfuscatedRunnable(val target: Any?, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val composeView = target as PlatformComposeView
                // The pending flag is cleared before the replay, and lastHoverEvent must be
                // non-null here or !! throws. Only an event whose masked action is 10 is re-sent;
                // anything else is logged as not cleared.
                composeView.hoverExitPending = false
                val motionEvent = composeView.lastHoverEvent!!
                if (motionEvent.actionMasked == 10) {
                    composeView.sendHoverEvent(motionEvent)
                } else {
                    Logger.fail("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
            1 -> {
                val action = target as DeferredAction
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    action.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            2 -> {
                val owner = target as ComposeViewOwner
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout runs before the semantics check, and semanticsCheckPending is reset
                    // only after both steps, so an exception in either leaves the flag set.
                    owner.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                owner.semanticsCheckPending = false
            }
            3 -> {
                // A null holder is tolerated, and the task then does nothing.
                val holder = target as ContinuationHolder?
                if (holder != null) {
                    holder.resume(null)
                }
            }
            4 -> Streams.release(target as ByteArrayInputStream)
            5 -> (target as ScheduledTask).execute()
            6 -> {
                val record = target as o3_2
                var value: String? = null
                var changed = true
                // The mark is read and cleared under the reference's lock, so each marked value is
                // written at most once. The write itself happens after the lock is released.
                synchronized(record.g as AtomicMarkableReference<*>) {
                    val marked = record.g as AtomicMarkableReference<String?>
                    if (marked.isMarked) {
                        value = marked.reference
                        marked.set(value, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (record.a as ServiceClient).writeString(record.c as String, value)
                }
            }
            7 -> {
                val holder = target as ReportHolder
                (holder.pendingTask as AtomicReference<Any?>).set(null)
                var map: Map<*, *>? = null
                // The state map is copied into an unmodifiable HashMap while both the holder and
                // the ServiceState are locked, and the mark is cleared in the same block. writeMap
                // then runs with no lock held, and only when a marked state was found.
                synchronized(holder) {
                    val stateRef = holder.state as AtomicMarkableReference<Any?>
                    if (stateRef.isMarked) {
                        val reference = stateRef.reference as ServiceState
                        synchronized(reference) {
                            map = Collections.unmodifiableMap(HashMap(reference.data))
                        }
                        stateRef.set(stateRef.reference as ServiceState, false)
                    }
                }
                val snapshot = map
                if (snapshot != null) {
                    val record = holder.record as o3_2
                    (record.a as ServiceClient).writeMap(record.c as String, snapshot, holder.extra)
                }
            }
            8 -> {
                val session = target as ContentCaptureSession
                val enabled = session.isEnabled()
                val view = session.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.measureAndLayout(true)
                        val ids = session.trackedIds
                        val elements = ids.elements
                        val metadata = ids.metadata
                        // Each metadata word covers eight one-byte slots, and lastGroup is the
                        // index of the final word scanned. A metadata array shorter than two words
                        // means no ids are walked.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var groupIndex = 0
                            // Walks the occupied slots of the open-addressed id set.
                            while (true) {
                                var word = metadata[groupIndex]
                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // slotCount is 8 for each group before the last and 7 for the
                                    // last one. For groupIndex 0 and lastGroup 2, (0-2).inv() is 1
                                    // and ushr 31 gives 0; for groupIndex 2 the difference 0
                                    // inverts to -1 and ushr 31 gives 1.
                                    val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // A low byte below 128 marks an occupied slot whose
                                        // element is a tracked id, and shifting the word by 8
                                        // brings the next slot's byte down.
                                        if ((0xffL and word) < 128L) {
                                            val id = elements[(groupIndex shl 3) + slot]
                                            // Each id no longer among the current nodes gets a
                                            // disappear event stamped with the session's event
                                            // time, and the change signal is raised once per such
                                            // id.
                                            if (!session.currentNodes().contains(id)) {
                                                session.events.add(CaptureEvent(id, session.eventTime, ChangeKind.VIEW_DISAPPEAR, null))
                                                session.changeSignal.signal(Unit)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastGroup) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are computed against previousSnapshot before
                            // updateSnapshot runs with the current nodes. changesPending is
                            // cleared only when the whole check finishes without throwing.
                            session.sendAppearEvents(view.semanticsOwner.rootNode(), session.previousSnapshot)
                        } finally {
                            Trace.endSection()
                        }
                        session.updateSnapshot(session.currentNodes())
                        session.notifyChanges()
                        session.changesPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            9 -> {
                val holder = target as ThrottleHolder
                // The started flag makes the counter increment happen once per holder, and
                // activate runs only when the count goes from 0 to 1 under the counter's lock.
                if (!holder.started) {
                    holder.started = true
                    val counter = holder.counter
                    synchronized(counter.lock) {
                        if (++counter.count == 1) {
                            counter.activate()
                        }
                    }
                }
            }
            10 -> (target as ThrottleState).triggered = true
            11 -> (target as FeatureFlags).refresh()
            12 -> EsiaActivity.m(target as EsiaActivity)
            13 -> SberIdActivity.m(target as SberIdActivity)
            14 -> d_2.a(target as CheckoutTextInputView)
            15 -> {
                val flags = target as FeatureFlags
                (flags.queue as TaskQueue).post(CallbackDispatcher(flags, 12))
            }
            16 -> {
                val service = target as SyncService
                // hasPending is read before the compareAndSet. The first run sets started to true
                // even when nothing is pending, and launches the refresh job only if it also saw a
                // pending count above zero.
                val hasPending = service.pendingCount > 0
                if (service.started.compareAndSet(false, true) && hasPending) {
                    val scope = service.scopeHolder.coroutineScope
                    CoroutineLauncher.launch(scope, service.context, block = RefreshJob(service, null, 0))
                }
            }
            17 -> (target as AccountManagementFragment).refreshState()
            18 -> {
                val picker = target as ColorPickerView
                val u = ColorPickerView.u
                picker.b(picker.color)
                picker.g(picker.c)
            }
            19 -> {
                val editText = target as TextInputEditText
                val text = editText.text
                if (text != null) {
                    // Selecting at text.length puts the cursor after the last character; a null
                    // text leaves the selection untouched.
                    editText.setSelection(text.length)
                }
            }
            else -> StateUpdate.dispatch(target as StateUpdate)
        }
    }
}
