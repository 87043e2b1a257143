/*
 * Click listener that ignores clicks coming within 400 ms of the last accepted one, hides the soft
 * keyboard, then sends a card selection event to the fragment's view model. The timestamp sits in
 * a shared LongRef, so listeners built with the same ref debounce each other. slashN picks the
 * event: 0 sends PrimaryAction and any other value sends SecondaryAction.
 */
package app.spay

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

class DebouncedKeyboardClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: OtpFragment,
    val slashN: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (slashN) {
            0 -> {
                val currentTime = SystemClock.elapsedRealtime()
                // Example: with the last accepted click at 1000 ms, a click at 1300 ms is ignored
                // (300 < 400) and one at 1400 ms is accepted.
                if (currentTime - lastClickTime.element >= 400L) {
                    lastClickTime.element = SystemClock.elapsedRealtime()

                    // Hide the virtual keyboard
                    val activity = fragment.requireActivity()
                    // With nothing focused, a fresh View stands in so there is still a view to
                    // take a window token from.
                    val view = activity.currentFocus ?: View(activity)
                    val inputMethodManager =
                        activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

                    (fragment.viewModel as CardSelectionNavigator)
                        .dispatch(CardSelectionEvent.PrimaryAction)
                }
            }
            else -> {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickTime.element >= 400L) {
                    lastClickTime.element = SystemClock.elapsedRealtime()

                    // Hide the virtual keyboard
                    val activity = fragment.requireActivity()
                    val view = activity.currentFocus ?: View(activity)
                    val inputMethodManager =
                        activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    (fragment.viewModel as CardSelectionNavigator).dispatch(
                        CardSelectionEvent.SecondaryAction
                    )
                }
            }
        }
    }
}
