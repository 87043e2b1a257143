package ru.evtatia.sdk.auth.qrAuth.info.presentation

/**
 * Sealed, so a when over these four states needs no else branch.
 */
sealed interface QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState
    data class ErrorInfo(val failure: String) : QrAuthInfoUiState
    data class ErrorAccept(val failure: String) : QrAuthInfoUiState
    data class Content(val info: String) : QrAuthInfoUiState
}
