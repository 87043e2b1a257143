/*
 * Converts SelectAccount.State into UI state; its single Content case maps to
 * SelectAccountUiState.Content.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.select.SelectAccount

internal fun SelectAccount.State.mapToUiState(): SelectAccountUiState.Content {
    return when (this) {
        SelectAccount.State.Content -> {
            SelectAccountUiState.Content
        }
    }
}
