/*
 * Holds the screen state in a state flow that starts with NoContent and guards every write. Once
 * the content is an SPayMarker, only EmptyMarker can replace it. updateState also ignores whole
 * new states while the current content is a LoadingState.
 */
package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScreenStateStore : CardSelectionActions, SdkMarker {
    private val _state = MutableStateFlow(
        ScreenState(
            screenContent = NoContent
        )
    )

    @JvmField
    val stateFlow = _state.asStateFlow()

    fun postEvent(event: CardsContent) {
        if (stateFlow.value.screenContent is SPayMarker &&
            event != EmptyMarker) return

        // Only screenContent changes; the other fields of the state are kept.
        _state.value = _state.value.copy(screenContent = event)
    }

    fun updateState(state: ScreenState) {
        if (stateFlow.value.screenContent is LoadingState) return

        val newState = state.screenContent

        if (stateFlow.value.screenContent is SPayMarker &&
            newState != EmptyMarker) return

        _state.value = state
    }
}
