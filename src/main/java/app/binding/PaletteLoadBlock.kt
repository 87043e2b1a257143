package app.binding

import kotlinx.coroutines.CoroutineScope

/**
 * The palette view model's start (formerly MapSuspendLambda kind 10): the base colours paired
 * with the replacements of the palette named key go into state, which holds an empty list until
 * then.
 */
class PaletteLoadBlock(private val viewModel: PaletteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = viewModel.repository.mapColors(viewModel.key)
    }
}
