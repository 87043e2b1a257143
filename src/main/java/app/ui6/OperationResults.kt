package app.ui6

import androidx.lifecycle.lifecycleScope
import app.map.overlay2.ShowOperationResult
import app.models.Failure2
import app.models.Success
import app.ui.helpers.ViewUtils
import events.CloseEvent
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Hands each operation result that the screen's view model sends on its events (ShowOperationResult)
 * to the screen while its view exists: a success's value to validateTag, a failure's error to
 * validateDialog, with the operation's tag; a CloseEvent (the screen's object deleted) leaves the
 * screen. For screens whose view model sends no other events.
 */
fun BindingFragment<*>.takeOperationResults() {
    viewLifecycleOwner.lifecycleScope.launch {
        for (event in viewModel.events as ReceiveChannel<*>) {
            if (event is CloseEvent) ViewUtils.goBack(this@takeOperationResults)
            if (event !is ShowOperationResult) continue
            when (val result = event.result) {
                is Success<*> -> validateTag(result.value ?: Unit, event.state)
                is Failure2 -> validateDialog(result.error, event.state)
                else -> Unit
            }
        }
    }
}
