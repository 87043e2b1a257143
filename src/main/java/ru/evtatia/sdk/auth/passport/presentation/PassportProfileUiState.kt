/*
 * Sealed UI states for the passport profile screen: loading progress, an error message, or loaded
 * account content.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.api.account.model.UserAccount

sealed interface PassportProfileUiState {

    data object Progress : PassportProfileUiState

    data class Error(val failure: String) : PassportProfileUiState

    data class Content(val account: UserAccount) : PassportProfileUiState
}
