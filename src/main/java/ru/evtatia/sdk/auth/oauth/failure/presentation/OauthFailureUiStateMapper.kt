/*
 * Maps the domain state to the UI state; each new State subtype needs its own branch in this
 * exhaustive when.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure

internal fun OauthFailure.State.mapToUiState(): OauthFailureUiState.Content = when (this) {
    is OauthFailure.State.Content -> OauthFailureUiState.Content
}
