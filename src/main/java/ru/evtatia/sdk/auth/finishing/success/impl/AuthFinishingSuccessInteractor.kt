package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess

/** What the finishing logic asks of its interactor; each answer is the next action. */
interface AuthFinishingSuccessInteractor {
    /** NextStep or NextRegistrationStep once the access is acquired, else AcquireFailed. */
    suspend fun acquire(processType: ProcessType, processId: String): AuthFinishingSuccess.Action

    /** AccountLoaded with the account of [accessToken], else AccountFailed. */
    suspend fun loadAccount(
        processType: ProcessType,
        accessToken: String,
        bindSocialAccountResult: BindSocialAccountResult?,
    ): AuthFinishingSuccess.Action
}
