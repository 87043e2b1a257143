package app.datastore

import app.models.Account
import app.network.AuthRepository
import kotlin.coroutines.Continuation

/**
 * Suspend blocks by [kind]. 7: once the server has taken an account change, [owner] (the
 * AuthRepository) saves [argument] (the changed Account) as the stored account. [completion] is the
 * continuation slot of the lambda's form; callers pass null. Other kinds join with their callers.
 */
class DispatchLambda(
    val owner: Any?,
    val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        7 -> (owner as AuthRepository).saveUser(argument as Account)
        else -> throw IllegalStateException("DispatchLambda kind $kind is not in the build")
    }
}
