/*
 * Two collectors for CardsFragment that turn each emitted state into a view-model event, sending
 * ErrorAction for any state of another type.
 */
package app.spay

import app.ui3.LaunchedFlow

internal suspend fun CardsFragment.observeFlow2(launchedFlow: LaunchedFlow) {
    launchedFlow.collect {
        viewModel.handleEvent(
            if (it is AvailabilityState.State3) {
                // Only the State3 payment state is carried here; tokenId is always null on this
                // path.
                BottomSheetEvent(
                    sharedData = it.paymentState3,
                    tokenId = null,
                )
            } else ErrorAction
        )
    }
}

/**
 * Same fallback rule: State1 becomes an ErrorResult with its card identifiers and list result.
 */
internal suspend fun CardsFragment.observeFlow3(launchedFlow: LaunchedFlow) {
    launchedFlow.collect {
        viewModel.handleEvent(
            if (it is AvailabilityState.State1) {
                ErrorResult(
                    cardsIdentifiers = it.cardsIdentifiers,
                    cardsListResult = it.cardsListResult,
                )
            } else ErrorAction
        )
    }
}
