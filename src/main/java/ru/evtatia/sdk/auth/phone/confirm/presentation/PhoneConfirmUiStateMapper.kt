package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The phone, the code length and the resend time come from the route; the code and its failure from [state]. */
internal fun mapToUiState(
    state: PhoneConfirm.State,
    mapper: ResourceMapper,
    phone: String?,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime,
): PhoneConfirmUiState.Content = when (state) {
    is PhoneConfirm.State.Content -> PhoneConfirmUiState.Content(
        confirmCode = state.code,
        codeLength = codeLength,
        isProgress = false,
        failure = state.failure?.let { mapper.map(it) },
        phone = phone,
        nextAvailableFrom = nextAvailableFrom,
    )
    is PhoneConfirm.State.Progress -> PhoneConfirmUiState.Content(
        confirmCode = state.code,
        codeLength = codeLength,
        isProgress = true,
        failure = null,
        phone = phone,
        nextAvailableFrom = nextAvailableFrom,
    )
}
