package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.account.UserAccountRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.passport.PassportProfile.Action

/**
 * What the profile asks of the sign-in service: the account of the signed-in [accessToken] (the activity's).
 * The service offers no change processes (e-mail, phone, password) nor outside-account binding, so starting one fails.
 */
class PassportProfileInteractor(private val accounts: UserAccountRepository, val accessToken: String) {

    /** The account of [accessToken]: AccountLoaded, or LoadFailed with the service's failure. */
    suspend fun loadAccount(accessToken: String): Action = accounts.account(accessToken).fold(
        onSuccess = { Action.AccountLoaded(it) },
        onFailure = { Action.LoadFailed(it as? Failure ?: TechnicalFailure(it.message)) },
    )

    /** The failure of a change the service does not offer. */
    fun notOffered(what: String): Failure = TechnicalFailure("the sign-in service offers no $what")
}

/** The host's analytics for the profile screen, as its factory takes it; the screen reports no events yet. */
interface PassportProfileAnalyticsLogger
