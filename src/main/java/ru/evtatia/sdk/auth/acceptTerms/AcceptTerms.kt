package ru.evtatia.sdk.auth.acceptTerms

/**
 * The accept-terms step of sign-in. Content is the screen before the user accepts; Progress is
 * shown while the acceptance is sent (mapToUiState turns it into a progress flag).
 */
interface AcceptTerms {
    sealed interface State {
        object Content : State
        object Progress : State
    }
}
