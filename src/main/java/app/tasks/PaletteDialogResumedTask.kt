package app.tasks

import app.binding.PaletteDialogCoroutine
import app.binding.PaletteSavedBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.PaletteDialog

/**
 * The palette dialog's collectors (formerly CoroutineTask kind 8), run on each resume: the colour
 * list (PaletteDialogCoroutine kind 0) and the dialog's other block (MapSuspendLambda kind 9).
 */
class PaletteDialogResumedTask(private val dialog: PaletteDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = PaletteDialogCoroutine(dialog, null, 0))
        scope.launch(block = PaletteSavedBlock(dialog))
    }
}
