package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The email and the resend time come from the route; the code, its failure and progress from [state]. */
internal fun mapToUiState(
    state: EmailConfirm.State,
    mapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime,
): EmailConfirmUiState.Content = when (state) {
    is EmailConfirm.State.Invalid -> EmailConfirmUiState.Content(
        confirmCode = state.code,
        email = email,
        failure = state.failure?.let { mapper.map(it) },
        isConfirmEnabled = false,
        isProgress = state.isLoading,
        nextAvailableFrom = nextAvailableFrom,
    )
    is EmailConfirm.State.Valid -> EmailConfirmUiState.Content(
        confirmCode = state.code,
        email = email,
        failure = null,
        isConfirmEnabled = !state.isLoading,
        isProgress = state.isLoading,
        nextAvailableFrom = nextAvailableFrom,
    )
}
