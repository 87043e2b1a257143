package app.datastore

import app.models.Account
import app.network.AuthRepository
import app.spay.PaymentUtils
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import kotlin.coroutines.Continuation

/**
 * Suspend blocks by [kind]. 7: once the server has taken an account change, [owner] (the
 * AuthRepository) saves [argument] (the changed Account) as the stored account. 23: a pay-in-parts
 * plan's offer text, parsed for its links (the owner is app.spay.PaymentViewModel3). [completion] is the
 * continuation slot of the lambda's form; callers pass null. Other kinds join with their callers.
 */
class DispatchLambda(
    val owner: Any?,
    val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?) -> Any? {
    /** The form of the callers that pass no argument (kind 23). */
    constructor(owner: Any?, completion: Continuation<Any?>?, kind: Int) : this(owner, null, completion, kind)

    override suspend fun invoke(value: Any?): Any? = when (kind) {
        7 -> (owner as AuthRepository).saveUser(argument as Account)
        // The pay-in-parts plan's offer (value) as the terms' text shows it, its links apart.
        23 -> (value as PaymentPlanBnplResponseBody?)?.offerText?.let { PaymentUtils.parseUrlTags(it) }
        else -> throw IllegalStateException("DispatchLambda kind $kind is not in the build")
    }
}
