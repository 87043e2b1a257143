/*
 * Holds the phone number, possibly null, for a phone-change success sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangePhoneSuccessBottomSheetData(
    val phone: String?
)
