/*
 * UI state for the wait screen; its only variant, Content, carries the OffsetDateTime the
 * countdown runs toward.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface WaitConfirmationUiState {

    data class Content(
        val estimation: OffsetDateTime,
    ) : WaitConfirmationUiState

}
