package ru.evtatia.sdk.auth.password.finish.presentation

/** What the password finish screen shows: the success content, or progress while signing in. */
sealed interface PasswordFinishUiState {
    data object Content : PasswordFinishUiState
    data object Login : PasswordFinishUiState
}
