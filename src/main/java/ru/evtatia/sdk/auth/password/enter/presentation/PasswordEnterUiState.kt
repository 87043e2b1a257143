package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.password.enter.PasswordEnter

/** What the password entry screen shows. */
sealed interface PasswordEnterUiState {
    data class Content(val isProgress: Boolean, val password: String = "") : PasswordEnterUiState
}

/** Progress keeps the password shown, with isProgress set. */
internal fun mapToUiState(state: PasswordEnter.State): PasswordEnterUiState.Content = when (state) {
    is PasswordEnter.State.Content -> PasswordEnterUiState.Content(isProgress = false, password = state.password)
    is PasswordEnter.State.Progress -> PasswordEnterUiState.Content(isProgress = true, password = state.password)
}
