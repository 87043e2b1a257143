package ru.evtatia.sdk.auth.select.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.select.SelectAccount

/** What the account choice asks of the sign-in service; each answer is the next action (SelectAccount.Action.ShowStep). */
interface SelectAccountInteractor {
    /** Signs in to [account] in the process, unless it expired at [expireAt] (then the expired dialog). */
    suspend fun selectAccount(account: Account, processType: ProcessType, processId: String, expireAt: OffsetDateTime?): SelectAccount.Action

    /** Goes on to make a new account instead (the registration's next step). */
    suspend fun createNewAccount(processId: String, processType: ProcessType, prefilledEmail: String?): SelectAccount.Action
}

/** The host's analytics for the account choice; the screen reports no events yet. */
interface SelectAccountAnalyticsLogger
