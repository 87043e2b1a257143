/*
 * Converts each domain state into the matching parameterless UI state: Content to Content, Login
 * to Login.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import ru.evtatia.sdk.auth.password.finish.PasswordFinish

public fun PasswordFinish.State.mapToUiState(): PasswordFinishUiState {
    return when (this) {
        is PasswordFinish.State.Content -> PasswordFinishUiState.Content
        is PasswordFinish.State.Login -> PasswordFinishUiState.Login
    }
}
