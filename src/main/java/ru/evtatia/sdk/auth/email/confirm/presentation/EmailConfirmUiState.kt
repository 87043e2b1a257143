/*
 * Holds what the email code screen draws: Init before any store state, then Content built by
 * mapToUiState from the store state, the route's email and the resend time.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime

/** What the email code screen shows. */
sealed interface EmailConfirmUiState {

    data object Init : EmailConfirmUiState

    data class Content(
        val confirmCode: String,
        val email: String,
        val failure: String?,
        val isConfirmEnabled: Boolean,
        val isProgress: Boolean,
        val nextAvailableFrom: OffsetDateTime,
    ) : EmailConfirmUiState
}
