package collect

import androidx.fragment.app.DialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A dialog's command collector (the pay sheet's, kind 5): each command that the sheet's view model
 * sends once the sheet is gone (its timeout state) finishes the activity that hosts it.
 */
class RepeatCollectBlock(
    private val dialog: DialogFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: DialogFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { dialog.activity?.finish() }
    }
}
