package app.obroro

import app.network.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Whether a user is signed in on this device: an access token is stored. */
class SignedInQuery(private val authRepository: AuthRepository) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = authRepository.readSession() != null

    /** The same answer, blocking the calling thread until it is read (for Java callers). */
    fun await(): Boolean = runBlocking { invoke(this) }
}
