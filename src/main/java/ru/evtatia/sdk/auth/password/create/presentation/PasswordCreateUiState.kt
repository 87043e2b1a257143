/*
 * Screen state for creating a password: one Content variant carries both entries, a progress flag,
 * rule flags defaulting false and field-validity flags defaulting true.
 */
package ru.evtatia.sdk.auth.password.create.presentation

internal sealed interface PasswordCreateUiState {

    data class Content(
        val isProgress: Boolean,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidLetters: Boolean = false,
        val isValidLength: Boolean = false,
        val isValidNumbersContains: Boolean = false,
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
    ) : PasswordCreateUiState
}
