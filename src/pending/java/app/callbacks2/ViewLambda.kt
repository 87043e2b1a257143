/*
 * Bundles four callbacks bound to one PlatformComposeView, chosen by caseId. They answer
 * input-mode requests, turn key events into focus moves, run blocks on the view's handler thread,
 * and open a TextInputSession for a given coroutine scope. Key handling first tries the compose
 * focus owner. For next and previous moves it then searches the Android view tree for a focusable
 * view outside this one, and finally exits compose focus and retries the move.
 */
package app.callbacks2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import app.errors.Logger
import app.focus.FocusController
import app.focus.FocusConversions
import app.focus.FocusMove
import app.graphics.RectConversions
import app.input.InputModeRequest
import app.keys.KeyEvents
import app.keys.KeyInput
import app.keys.Keys
import app.modifiers.PostedAction

// One-argument lambda bound to a compose view; handles input mode, key focus moves, posting and text input sessions.
class ViewLambda(val view: PlatformComposeView, val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        when (caseId) {
            0 -> {
                val mode = (event as InputModeRequest).mode
                // Mode 1 only reports touch mode, and mode 2 requests focus from touch only when
                // in touch mode. Any other mode answers false.
                return if (mode == 1) {
                    view.isInTouchMode
                } else if (mode == 2) {
                    if (view.isInTouchMode) {
                        view.requestFocusFromTouch()
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
            1 -> {
                val keyEvent = (event as KeyInput).nativeEvent
                val key = KeyEvents.keyOf(keyEvent)
                val keyLookup = if (Keys.matches(key, Keys.previousKey)) {
                    FocusMove(2)
                } else if (Keys.matches(key, Keys.nextKey)) {
                    FocusMove(1)
                } else if (Keys.matches(key, Keys.tabKey)) {
                    FocusMove(if (keyEvent.isShiftPressed) 2 else 1)
                } else if (Keys.matches(key, Keys.rightKey)) {
                    FocusMove(4)
                } else if (Keys.matches(key, Keys.leftKey)) {
                    FocusMove(3)
                } else if (Keys.matches(key, Keys.upKey) || Keys.matches(key, Keys.pageUpKey)) {
                    FocusMove(5)
                } else if (Keys.matches(key, Keys.downKey) || Keys.matches(key, Keys.pageDownKey)) {
                    FocusMove(6)
                } else if (Keys.matches(key, Keys.centerKey) || Keys.matches(key, Keys.enterKey) || Keys.matches(key, Keys.numPadEnterKey)) {
                    FocusMove(7)
                } else if (Keys.matches(key, Keys.backKey) || Keys.matches(key, Keys.escapeKey)) {
                    FocusMove(8)
                } else {
                    null
                }
                if (keyLookup == null) {
                    return false
                }
                val value = keyLookup.value
                // Keys without a move code, and events whose type is not 2, return false and stay
                // unhandled.
                if (KeyEvents.typeOf(keyEvent) != 2) {
                    return false
                }
                val direction = FocusConversions.toAndroidDirection(value)
                val embeddedViewFocusRect = view.embeddedViewFocusRect
                val focusOwner = view.focusOwner
                // A null result from moveFocus counts as handled, so only an explicit false falls
                // through to the Android view search.
                if ((focusOwner as FocusController).moveFocus(value, embeddedViewFocusRect, FocusRequestLambda(keyLookup, 1)) ?: true) {
                    return true
                }
                // Only codes 1 and 2, which come from next, previous and Tab, may move focus out
                // of the compose view; other directions are reported unhandled.
                if (value != 1 && value != 2) {
                    return false
                }
                if (direction != null) {
                    val intValue: Int = direction
                    val finder = NextFocusFinder.threadLocal.get() as NextFocusFinder
                    var nextFocusView: View? = view
                    // Searches for the next focusable view that lies outside this compose view.
                    search@ while (true) {
                        if (nextFocusView == null) {
                            break
                        }
                        val rootView = view.rootView
                        nextFocusView = finder.findNextFocus(intValue, nextFocusView, rootView as ViewGroup)
                        if (nextFocusView == null) {
                            continue
                        }
                        if (nextFocusView == view) {
                            break
                        }
                        var parent = nextFocusView.parent
                        while (parent != null) {
                            if (parent === view) {
                                continue@search
                            }
                            parent = parent.parent
                        }
                        break
                    }
                    if (nextFocusView == view) {
                        nextFocusView = null
                    }
                    if (nextFocusView != null) {
                        // Without an embedded focus rect there is no area to hand over, so the
                        // failure is logged and null is returned instead of a Boolean.
                        val rect = if (embeddedViewFocusRect != null) {
                            RectConversions.toAndroidRect(embeddedViewFocusRect)
                        } else {
                            null
                        }
                        if (rect == null) {
                            Logger.fail("Invalid rect")
                            return null
                        }
                        val rootView = view.rootView as ViewGroup
                        // The rect is moved from this view's coordinates into the root's, then
                        // into the target's, so the target receives the focused area in its own
                        // space.
                        rootView.offsetDescendantRectToMyCoords(view, rect)
                        rootView.offsetRectIntoDescendantCoords(nextFocusView, rect)
                        if (FocusConversions.requestFocusIn(nextFocusView, direction, rect)) {
                            return true
                        }
                    }
                }
                // If compose focus cannot be exited, the key is still reported as handled.
                // Otherwise the move is retried with no previous rect.
                if (!(view.focusOwner as FocusController).exitFocus(value, false, false)) {
                    return true
                }
                val focusOwner1 = view.focusOwner
                val result = (focusOwner1 as FocusController).moveFocus(value, null, FocusRequestLambda(keyLookup, 0))
                return result ?: true
            }
            2 -> {
                val block = event as Function0<*>
                val handler = view.handler
                // On the handler's own thread the block runs at once, and otherwise it is posted.
                // With no handler, it runs inline only when the calling thread has no looper
                // either; in every other case nothing is posted.
                if (handler?.looper === Looper.myLooper()) {
                    block()
                } else {
                    view.handler?.post(PostedAction(1, block))
                }
                return Unit
            }
            else -> {
                val coroutineScope = event as CoroutineScope
                return TextInputSession(view, view.textInputService, coroutineScope)
            }
        }
    }
}
