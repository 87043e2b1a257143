/*
 * Carries one explanation string for the email technical support sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class EmailTechnicalSupportBottomSheetData(
    val explanationText: String
)
