package app.binding

import app.ui.helpers.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import ru.obtavia.app.map.dialogs.PaletteDialog

/**
 * The palette dialog's second collector while resumed (formerly MapSuspendLambda kind 9): each
 * signal on the view model's events (SavePaletteBlock sends one once the palette is saved) closes
 * the dialog.
 */
class PaletteSavedBlock(private val dialog: PaletteDialog) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in dialog.state.events as Channel<Any?>) {
            ViewUtils.close(dialog)
        }
    }
}
