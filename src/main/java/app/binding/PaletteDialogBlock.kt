package app.binding

import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.PaletteDialog

/**
 * The palette dialog's coroutine block: runs PaletteDialogCoroutine with its kind (0 collects the
 * view model's state, any other kind does that while the view is RESUMED).
 */
class PaletteDialogCoroutine(
    private val dialog: PaletteDialog,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(dialog: PaletteDialog, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(dialog, kind)

    override suspend fun invoke(scope: CoroutineScope) = PaletteDialogCoroutine(kind, dialog)
}
