package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract

/** What the QR sign-in failure screen shows: the failure that ended the approval (null: it was cancelled). */
sealed interface QrAuthFailureUiState {
    data class Content(val failure: Failure?) : QrAuthFailureUiState
}

/** The screen's one state shows the failure its route carries. */
internal fun mapToUiState(state: QrAuthFailureContract.State, failure: Failure?): QrAuthFailureUiState.Content = when (state) {
    QrAuthFailureContract.State.Content -> QrAuthFailureUiState.Content(failure)
}

/** The failure screen's store, as its route gets it from the view-model store. */
internal typealias QrAuthFailureStore =
    ru.evtatia.sdk.march.RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>
