package ru.evtatia.sdk.auth.qrAuth.info.presentation

/** What the QR sign-in info screen shows; the failures as text. */
sealed interface QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState
    data class Content(val info: String) : QrAuthInfoUiState
    data class ErrorInfo(val failure: String) : QrAuthInfoUiState
    data class ErrorAccept(val failure: String) : QrAuthInfoUiState
}
