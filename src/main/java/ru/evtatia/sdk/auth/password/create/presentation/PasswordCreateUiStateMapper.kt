/*
 * Flattens both store states into one ui-state, so the screen draws the same fields whether idle
 * or sending.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.password.create.PasswordCreate

/** Progress shows its content with isProgress set, so the passwords stay visible while they are sent. */
internal fun PasswordCreate.State.mapToUiState(): PasswordCreateUiState.Content = when (this) {
    is PasswordCreate.State.Content -> toUiState(isProgress = false)
    is PasswordCreate.State.Progress -> content.toUiState(isProgress = true)
}

/**
 * Copies the fields one for one, but isOffersChecked stays in the store, where submit reads it.
 */
private fun PasswordCreate.State.Content.toUiState(isProgress: Boolean) = PasswordCreateUiState.Content(
    isProgress = isProgress,
    firstPassword = firstPassword,
    secondPassword = secondPassword,
    isValidLetters = isValidLetters,
    isValidLength = isValidLength,
    isValidNumbersContains = isValidNumbersContains,
    isValidFirstPassword = isValidFirstPassword,
    isValidSecondPassword = isValidSecondPassword,
)
