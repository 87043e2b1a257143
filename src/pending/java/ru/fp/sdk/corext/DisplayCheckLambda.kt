/*
 * Runs one of three display actions as a suspendable function object, with the action picked by
 * caseIndex at construction; each branch reports to the owning DisplayTracker.
 */
package ru.fp.sdk.corext

import android.view.Display
import kotlinx.coroutines.CoroutineScope

class DisplayCheckLambda(
    private val owner: DisplayTracker,
    private val displayId: Int,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val dm = owner.getDisplayManager()
                dm?.let {
                    val display = it.getDisplay(displayId)
                    // Only a display that is off and lacks the secure flag triggers an update; a
                    // null manager or display does nothing.
                    if (display?.state == Display.STATE_OFF &&
                        (display.flags and Display.FLAG_SECURE) == 0) {
                        DisplayTracker.updateDisplayState(owner, displayId)
                    }
                }
            }
            1 -> DisplayTracker.updateDisplayState(owner, displayId)
            else -> {
                val dm = owner.getDisplayManager()
                dm?.let {
                    val display = it.getDisplay(displayId)
                    // Any index other than 0 or 1 lands here, and a null display is passed on
                    // unchanged.
                    owner.onDisplayAdded(display, displayId)
                }
            }
        }
    }
}
