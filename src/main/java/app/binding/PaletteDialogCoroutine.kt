/*
 * Runs one of two suspending jobs for a PaletteDialog, chosen by value0. With 0 it collects the
 * dialog's state flow into a PaymentEventHandler built from the dialog and 1. Any other value runs
 * a PaletteDialogResumedTask on the view lifecycle.
 */
package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.PaymentEventHandler
import androidx.lifecycle.repeatOnLifecycle

import app.tasks.PaletteDialogResumedTask
import kotlinx.coroutines.CoroutineScope

import ru.obtavia.app.map.dialogs.PaletteDialog

suspend fun PaletteDialogCoroutine(
    value0: Int,
    value1: PaletteDialog
) {
    when (value0) {
        0 -> {
            val v0 = value1.state.state

            // Collecting the state flow never completes
            v0.collect(
                PaymentEventHandler(
                    value1,
                    1
                )
            )
        }

        else -> {
            val v0 = value1.getViewLifecycleOwner()
            // The task is started each time the view lifecycle reaches RESUMED and cancelled when
            // it drops below that state.
            v0.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                PaletteDialogResumedTask(
                    value1,
                )
            )
        }
    }
}
