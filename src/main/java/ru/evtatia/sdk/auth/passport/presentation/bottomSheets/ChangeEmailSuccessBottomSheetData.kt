/*
 * Holds a nullable email and a flag for whether the user previously had one.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean
)
