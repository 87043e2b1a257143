/*
 * Turns each domain Esia.State into the matching EsiaUiState, one to one.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia

/**
 * The when has no else branch, so every new Esia.State must get a mapping here before this
 * compiles.
 */
internal fun Esia.State.mapToUiState(): EsiaUiState = when (this) {
    Esia.State.Empty -> EsiaUiState.Empty
    Esia.State.Waiting -> EsiaUiState.Waiting
}
