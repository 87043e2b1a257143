/*
 * Maps the store's three states onto one content type carrying two progress flags, at most one of
 * which is true.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

/** What the not-found screen shows: which of its two buttons is in progress. */
sealed interface OauthNotFoundUiState {
    data class Content(val isRegistrationProgress: Boolean, val isLoginProgress: Boolean) : OauthNotFoundUiState
}

/**
 * For example, LoginProgress maps to isLoginProgress true and isRegistrationProgress false, while
 * Content clears both flags.
 */
internal fun OauthNotFound.State.mapToUiState(): OauthNotFoundUiState.Content = when (this) {
    OauthNotFound.State.Content -> OauthNotFoundUiState.Content(isRegistrationProgress = false, isLoginProgress = false)
    OauthNotFound.State.RegistrationProgress -> OauthNotFoundUiState.Content(isRegistrationProgress = true, isLoginProgress = false)
    OauthNotFound.State.LoginProgress -> OauthNotFoundUiState.Content(isRegistrationProgress = false, isLoginProgress = true)
}
