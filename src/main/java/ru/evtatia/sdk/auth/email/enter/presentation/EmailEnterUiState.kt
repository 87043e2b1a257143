/*
 * Immutable values the email entry screen renders, with one Content case for progress, input,
 * validity, the offers flag and optional error text.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

internal sealed interface EmailEnterUiState {
    data class Content(
        val isProgress: Boolean,
        val email: String = "",
        val emailIsValid: Boolean = false,
        val offersIsChecked: Boolean = false,
        val error: String? = null,
    ) : EmailEnterUiState
}
