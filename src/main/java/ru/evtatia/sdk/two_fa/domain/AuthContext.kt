package ru.evtatia.sdk.two_fa.domain

/** What the server tells of a two-factor process: the session types it may be confirmed with, best first. */
data class AuthContext(
    val processId: String,
    val availableSessionOptions: List<SessionType>,
)
