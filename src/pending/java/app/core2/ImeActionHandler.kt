/*
 * Maps an integer IME action code to a response. A customAction on keyboardActions runs first;
 * otherwise two codes move focus through focusManager and one hides the software keyboard. The
 * Boolean result says whether the action was consumed, and both lateinit properties must be set
 * before the codes that read them arrive.
 */
package app.core2

import errors.Errors
import focus.FocusNavigator
import focus.FocusNavigatorImpl
import platform.SoftwareKeyboard
import platform.SoftwareKeyboardImpl

/**
 * Processes ime actions, calls [keyboardActions] if it's not null or default handler for ImeActions
 */
class ImeActionHandler(@JvmField val keyboardController: SoftwareKeyboard?) {
    lateinit var keyboardActions: TrackContinuation
    lateinit var focusManager: FocusNavigator

    fun onImeAction(imeAction: Int): Boolean {
        // Only code 7 can yield a block. Codes 0 and 1 fall through to the defaults and end in
        // false, and any code outside 0..7 is reported and rejected.
        val lambda = when (imeAction) {
            7 -> keyboardActions.customAction
            2, 6, 5, 3, 4 -> {
                // reading the property fails when it was never set
                keyboardActions
                null
            }
            1, 0 -> null
            else -> {
                Errors.reportIllegalArgument("invalid ImeAction")
                return false
            }
        }
        lambda?.let { block ->
            block(this)
            return true
        }
        if (imeAction == 6) {
            (focusManager as FocusNavigatorImpl).moveFocus(1)
            return true
        }
        if (imeAction == 5) {
            (focusManager as FocusNavigatorImpl).moveFocus(2)
            return true
        }
        if (imeAction == 7) {
            val controller = keyboardController
            if (controller != null) {
                (controller as SoftwareKeyboardImpl).hide()
                return true
            }
        }
        return false
    }
}
