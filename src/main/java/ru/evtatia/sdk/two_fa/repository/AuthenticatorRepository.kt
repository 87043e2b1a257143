package ru.evtatia.sdk.two_fa.repository

import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.domain.SessionCheck
import ru.evtatia.sdk.two_fa.domain.SessionType

/** The two-factor server's calls, each ending in a Result whose failure is a two_fa Failure. */
interface AuthenticatorRepository {
    /** The context of [processId]: the session types it may be confirmed with. */
    suspend fun getAuthContext(processId: String): Result<AuthContext>

    /** Starts a session of [type] for [processId]: the server sends a code (or calls). */
    suspend fun startAuthSession(processId: String, type: SessionType): Result<AuthSession>

    /** Checks [code] in the current session of [processId]. */
    suspend fun checkAuthSession(processId: String, code: String): Result<SessionCheck>
}
