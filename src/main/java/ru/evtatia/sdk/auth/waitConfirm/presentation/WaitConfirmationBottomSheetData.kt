/*
 * Carries the estimation time the bottom sheet passes to its store.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

data class WaitConfirmationBottomSheetData(
    val estimation: OffsetDateTime
)
