/*
 * Maps the domain AcceptTerms state to the screen's UI state: Progress becomes isProgress true,
 * and Content becomes false.
 */
@file:JvmName("AcceptTermsUiStateMapperKt")

package ru.evtatia.sdk.auth.acceptTerms.presentation

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

internal fun AcceptTerms.State.mapToUiState(): AcceptTermsUiState.Content {
    // There is no else branch, so a new State subtype must get its own case here.
    return when (this) {
        is AcceptTerms.State.Content -> AcceptTermsUiState.Content(
            isProgress = false
        )
        is AcceptTerms.State.Progress -> AcceptTermsUiState.Content(
            isProgress = true
        )
    }
}
