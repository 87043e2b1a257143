/*
 * Turns email-entry input into the next EmailEnter action. checkExpiration compares an optional
 * expiry with the repository's server time and yields Expired or SendEmail. validateEmail reports
 * the email together with its validity.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.enter.EmailEnter

import validation.EmailPatterns

internal abstract class BaseEmailEnterInteractorImpl(
    private val serverTimeRepository: ServerTimeRepository,
) : BaseEmailEnterInteractor {

    final override suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action {
        val expireAt = action.expireAt
        // A null expireAt skips the server-time lookup and always proceeds to SendEmail.
        if (expireAt != null) {
            val currentTime = serverTimeRepository.getCurrentDateTime()
            // An expiry exactly equal to the current time is not before it, so it still sends.
            if (expireAt.isBefore(currentTime)) {
                return EmailEnter.Action.Expired
            }
        }
        return EmailEnter.Action.SendEmail(action.processType, action.processId)
    }

    final override suspend fun validateEmail(email: String): EmailEnter.Action {
        val valid = email.length >= 6 && EmailPatterns.PATTERN.matcher(email).matches()
        return EmailEnter.Action.EmailChanged(email, valid)
    }

}
