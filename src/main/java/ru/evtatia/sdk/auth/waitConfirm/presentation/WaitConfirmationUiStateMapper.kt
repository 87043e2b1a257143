/*
 * Maps domain state to UI state: Content becomes WaitConfirmationUiState.Content with the same
 * estimation, and any other state is logged and yields null.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import app.log.Logger
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

fun WaitConfirmation.State.mapToUiState() =
    (this as? WaitConfirmation.State.Content)?.run {
        WaitConfirmationUiState.Content(
            estimation = estimation,
        )
    } ?: run {
        Logger.d()
        null
    }
