package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

/** What the phone code screen shows. */
sealed interface PhoneConfirmUiState {

    /** Nothing yet but the top bar. */
    data object Init : PhoneConfirmUiState

    /** The code typed into [codeLength] cells, the failure text under it, the phone, and when a resend is allowed. */
    data class Content(
        val confirmCode: String,
        val codeLength: Int,
        val isProgress: Boolean,
        val failure: String?,
        val phone: String?,
        val nextAvailableFrom: OffsetDateTime,
    ) : PhoneConfirmUiState
}
