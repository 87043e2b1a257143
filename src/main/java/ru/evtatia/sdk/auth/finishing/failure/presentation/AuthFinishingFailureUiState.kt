/*
 * The screen has two states: Init, which draws an empty body, and Content, which carries the
 * failure text and whether the support button shows.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

sealed interface AuthFinishingFailureUiState {
    data object Init : AuthFinishingFailureUiState

    data class Content(
        val showSupportButton: Boolean = false,
        val failure: String,
    ) : AuthFinishingFailureUiState
}
