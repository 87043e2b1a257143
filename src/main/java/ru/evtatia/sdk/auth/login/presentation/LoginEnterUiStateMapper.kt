/*
 * Converts the domain login state into the Content UI state, never producing Init.
 */
package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.login.LoginEnter

internal fun LoginEnter.State.mapToUiState(): LoginEnterUiState.Content {
    // Both branches copy value into login and differ only in the flag, e.g. Progress with value
    // "a" gives Content(isProgress = true, login = "a").
    return when (this) {
        is LoginEnter.State.Content -> LoginEnterUiState.Content(isProgress = false, login = this.value)
        is LoginEnter.State.Progress -> LoginEnterUiState.Content(isProgress = true, login = this.value)
    }
}
