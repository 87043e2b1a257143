/*
 * Screen states: Init shows an empty body, while Content carries the progress flag and login text.
 */
package ru.evtatia.sdk.auth.login.presentation

internal sealed interface LoginEnterUiState {

    data class Content(
        val isProgress: Boolean,
        val login: String = "",
    ) : LoginEnterUiState

    data object Init : LoginEnterUiState
}
