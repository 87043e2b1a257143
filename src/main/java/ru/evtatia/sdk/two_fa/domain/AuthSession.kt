package ru.evtatia.sdk.two_fa.domain

/**
 * A started confirmation session of a two-factor process, as the confirm screens' states keep it:
 * how many characters its code has and how many tries are left to enter it.
 */
data class AuthSession(
    val codeLength: Int,
    val attemptsLeft: Int,
)
