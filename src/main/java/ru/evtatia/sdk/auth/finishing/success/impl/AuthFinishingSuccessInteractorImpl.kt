package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.UserAccountRepository
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action

/**
 * Finishes a sign-in: loads the account of the access token from the sign-in service. Acquiring access for an
 * asking application is not offered by the service, so it fails.
 */
class AuthFinishingSuccessInteractorImpl(private val accountRepository: UserAccountRepository) : AuthFinishingSuccessInteractor {

    override suspend fun acquire(processType: ProcessType, processId: String): Action =
        Action.AcquireFailed(TechnicalFailure("no application access to acquire"))

    override suspend fun loadAccount(
        processType: ProcessType,
        accessToken: String,
        bindSocialAccountResult: BindSocialAccountResult?,
    ): Action = accountRepository.account(accessToken).fold(
        onSuccess = { Action.AccountLoaded(accessToken, it) },
        onFailure = { Action.AccountFailed(accessToken, it as? Failure ?: TechnicalFailure(it.message)) },
    )
}
