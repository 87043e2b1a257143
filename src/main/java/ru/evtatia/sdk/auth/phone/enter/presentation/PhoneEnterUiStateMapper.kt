/*
 * Converts the PhoneEnter domain state into the screen's UI state: Content, Loading and Dialog all
 * become UiState.Content, differing only in the progress flag and the prefilled phone, while
 * PreLoad maps straight through.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState {
    return when (this) {
        is PhoneEnter.State.Content -> {
            PhoneEnterUiState.Content(
                selectedCountry = this.selectedCountry,
                predefinedPhone = this.phone,
                isProgress = false
            )
        }

        is PhoneEnter.State.Loading -> {
            // Loading and Dialog leave predefinedPhone at its null default, so only the Content
            // branch prefills the field; Dialog takes its country from the wrapped content.
            PhoneEnterUiState.Content(
                selectedCountry = this.selectedCountry,
                isProgress = true
            )
        }

        is PhoneEnter.State.Dialog -> {
            PhoneEnterUiState.Content(
                selectedCountry = this.content.selectedCountry,
                isProgress = false
            )
        }

        PhoneEnter.State.PreLoad -> {
            PhoneEnterUiState.PreLoad
        }
    }
}
