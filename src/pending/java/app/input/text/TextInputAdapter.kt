/*
 * Implements s by forwarding its calls to a TextInputConnectionState held in session and to a
 * TextInputModifierNode. Layout and cursor updates (a, b) and value changes (f) act on session and
 * its open connections, and do nothing while session is null. Session starts (c, h) and the d and
 * g calls need modifierNode. startInputSession launches a coroutine in the node's scope and keeps
 * its Job in sessionJob, which e cancels. inputChannel is made lazily by obtainInputChannel, and
 * only while t0.b_2.a is true.
 */
package app.input.text

import android.graphics.Rect
import android.view.View
import app.actions.g_2
import app.actions.x0_2
import e3.k_2
import e3.q_2
import e3.s
import e3.x_2
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.core2.b0_2
import o2.f_2
import app.callbacks2.j2_2
import app.callbacks2.l1
import app.callbacks2.m1_2
import ru.fp.sdk.corext.ContinuationRunner
import ru.fp.sdk.corext.UpdateNoticeCoroutine
import app.tasks2.d0_2
import v1.b_2
import z2.q0_2
import z2.s0_2

// Forwards text input service calls to the current connection state and modifier node
class TextInputAdapter : s {

    /**
     * Set by startInputSession, and null when nothing was launched; e cancels and clears it.
     */
    var sessionJob: Job? = null

    var session: TextInputConnectionState? = null

    // Created on first use, only when the t0 flag allows it
    var inputChannel: MutableSharedFlow<Unit>? = null

    /**
     * c, d, g and h return without effect while this is null; clearModifierNode resets it.
     */
    var modifierNode: TextInputModifierNode? = null

    override fun a(
        textFieldValue: x_2,
        offsetMapping: q_2,
        layoutResult: q0_2,
        transform: ah.a_2,
        innerBounds: b_2,
        outerBounds: b_2,
    ) {
        val state = session ?: return
        val controller = state.layoutInfoController
        // The lock keeps the five layout fields changing together. An update is sent only when the
        // monitor is on or an earlier request is pending.
        synchronized(controller.lock) {
            controller.textFieldValue = textFieldValue
            controller.offsetMapping = offsetMapping
            controller.layoutResult = layoutResult
            controller.innerBounds = innerBounds
            controller.outerBounds = outerBounds
            if (controller.monitorEnabled || controller.pendingUpdate) {
                controller.sendUpdate()
            }
        }
    }

    override fun b(rect: b_2) {
        val state = session ?: return
        // Each float edge is rounded to the nearest int, so 10.5 becomes 11 and 10.4 becomes 10.
        state.cursorRect = Rect(
            rect.a.roundToInt(),
            rect.b.roundToInt(),
            rect.c.roundToInt(),
            rect.d.roundToInt()
        )
        // Only scroll to the rect while no input connection is open
        if (state.sessionRefs.isEmpty()) {
            // A copy is passed, so the request works on its own Rect and not on the stored
            // cursorRect.
            state.cursorRect?.let { cursorRect ->
                state.view.requestRectangleOnScreen(Rect(cursorRect))
            }
        }
    }

    override fun c() {
        startInputSession(null)
    }

    override fun d() {
        val node = this.modifierNode
        if (node != null) {
            val keyboardController = f_2.h(node, l1.p) as j2_2?
            if (keyboardController != null) {
                (keyboardController as m1_2).b()
            }
        }
    }

    override fun e() {
        // After the job is cancelled, obtainInputChannel may create the channel here if none
        // exists and the flag allows it.
        sessionJob?.cancel(null)
        sessionJob = null
        obtainInputChannel()?.resetReplayCache()
    }

    override fun f(
        info: x_2?,
        arg: x_2,
    ) {
        val state = session ?: return
        // Compares the stored value with arg before it is overwritten, so the result reflects
        // session state, not the info argument.
        val selectionUnchanged = s0_2.b(state.textFieldValue.b, arg.b) && state.textFieldValue.c == arg.c
        state.textFieldValue = arg
        for (ref in state.sessionRefs) {
            ref.get()?.textFieldValue = arg
        }
        val controller = state.layoutInfoController
        synchronized(controller.lock) {
            // The cached layout data was measured for the old value, so it is cleared; the next
            // call to a fills it again.
            controller.textFieldValue = null
            controller.offsetMapping = null
            controller.layoutResult = null
            controller.innerBounds = null
            controller.outerBounds = null
        }
        val handler = state.handler
        // info is the previous value. When it equals arg, only a selection or composition change
        // against the stored state is reported, through the else branch.
        if (info != arg) {
            if (info != null) {
                val oldText = info.a
                val newText = arg.a
                // A text change, or a composition change with the same selection, needs a restart
                if (oldText.b != newText.b || (s0_2.b(info.b, arg.b) && info.c != arg.c)) {
                    handler.inputMethodManager().restartInput(handler.view as View)
                    // Returns at once, so no per-connection value or selection update is sent
                    // after a restart.
                    return
                }
            }
            for (ref in state.sessionRefs) {
                // Cleared weak references are skipped, and inactive connections are left
                // unchanged.
                val connection = ref.get() ?: continue
                if (connection.active) {
                    connection.textFieldValue = arg
                    if (connection.extractedTextMonitor) {
                        val text = d0_2.m(arg)
                        handler.inputMethodManager()
                            .updateExtractedText(handler.view as View, connection.extractedTextToken, text)
                    }
                    val composition = arg.c
                    val selection = arg.b
                    // With no composition, both ends are reported as -1.
                    val compositionStart = if (composition != null) s0_2.f(composition.a) else -1
                    val compositionEnd = if (composition != null) s0_2.e(composition.a) else -1
                    handler.inputMethodManager().updateSelection(
                        handler.view as View,
                        s0_2.f(selection),
                        s0_2.e(selection),
                        compositionStart,
                        compositionEnd
                    )
                }
            }
        } else if (!selectionUnchanged) {
            val selection = arg.b
            // This uses the composition from the already-updated state, which now equals arg.
            val composition = state.textFieldValue.c
            val compositionStart = if (composition != null) s0_2.f(composition.a) else -1
            val compositionEnd = if (composition != null) s0_2.e(composition.a) else -1
            handler.inputMethodManager().updateSelection(
                handler.view as View,
                s0_2.f(selection),
                s0_2.e(selection),
                compositionStart,
                compositionEnd
            )
        }
    }

    override fun g() {
        val node = this.modifierNode
        if (node != null) {
            val keyboardController = f_2.h(node, l1.p) as j2_2?
            if (keyboardController != null) {
                (keyboardController as m1_2).a()
            }
        }
    }

    override fun h(
        textFieldValue: x_2,
        imeOptions: k_2,
        onEditCommand: g_2,
        onImeAction: b0_2,
    ) {
        val action = x0_2(textFieldValue, this, imeOptions, onEditCommand, onImeAction, 3)
        startInputSession(action)
    }

    fun obtainInputChannel(): MutableSharedFlow<Unit>? {
        val existing = inputChannel
        if (existing != null) return existing
        // Returns null without caching while the flag is false, so a later call tries again.
        if (!t0.b_2.a) return null
        // There is no replay and room for two extra values; with DROP_LATEST, a third value sent
        // while two still wait is discarded.
        val created = MutableSharedFlow<Unit>(0, 2, BufferOverflow.DROP_LATEST)
        inputChannel = created
        return created
    }

    fun startInputSession(action: x0_2?) {
        val node = this.modifierNode ?: return
        val runner = ContinuationRunner(action, this, node, null, 13)
        var job: Job? = null
        // Only launch while the node is attached
        if (node.n) {
            val scope = node.v0()
            val update = UpdateNoticeCoroutine(node, runner, null, 19)
            // UNDISPATCHED runs the coroutine on the current thread until its first suspension, so
            // the session starts before this call returns.
            job = scope.launch(start = CoroutineStart.UNDISPATCHED, block = update)
        }
        sessionJob = job
    }

    fun clearModifierNode(node: TextInputModifierNode) {
        if (this.modifierNode !== node) {
            // A mismatch is passed to e0.a_2.c, but the field is cleared either way.
            e0.a_2.c("Expected textInputModifierNode to be $node but was ${this.modifierNode}")
        }
        this.modifierNode = null
    }
}
