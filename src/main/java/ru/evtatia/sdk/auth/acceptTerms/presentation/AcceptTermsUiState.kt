/*
 * UI state for the accept-terms screen; Content carries only the button's progress flag.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

sealed interface AcceptTermsUiState {
    data class Content(
        val isProgress: Boolean,
    ) : AcceptTermsUiState
}
