package app.tasks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.dialogs.InfoDialog

/**
 * The info dialog's timer (BackgroundJob kind 1): after three seconds the dialog is dismissed,
 * only if it is still showing, so an already closed dialog is left alone.
 */
class DismissAfterDelay(private val dialog: InfoDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
