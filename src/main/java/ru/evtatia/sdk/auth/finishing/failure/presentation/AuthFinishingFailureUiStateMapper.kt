/*
 * Turns the domain failure state into the screen's Content state, keeping its support-button flag
 * and taking the display text from the caller.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

/**
 * The declared return type is Content, so this mapping never yields the Init state.
 */
fun AuthFinishingFailure.State.mapToUiState(failure: String): AuthFinishingFailureUiState.Content {
    return when (this) {
        is AuthFinishingFailure.State.Content -> {
            AuthFinishingFailureUiState.Content(
                showSupportButton = this.showSupportButton,
                failure = failure,
            )
        }
    }
}
