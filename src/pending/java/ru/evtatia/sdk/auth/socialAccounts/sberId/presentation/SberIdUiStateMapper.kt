/*
 * Maps each domain SberId state to the UI state of the same name; because the when has no else
 * branch, any added domain state needs a branch here.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId

internal fun SberId.State.mapToUiState(): SberIdUiState = when (this) {
    SberId.State.Empty -> SberIdUiState.Empty
    SberId.State.Waiting -> SberIdUiState.Waiting
}
