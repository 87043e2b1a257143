package ru.evtatia.sdk.auth.oauth.failure.presentation

/** What the outside-account failure screen shows: only the failure content. */
sealed interface OauthFailureUiState {
    data object Content : OauthFailureUiState
}
