/*
 * Turns the repository's nickname update result into a Nickname action: a returned account becomes
 * SetNicknameSuccess and a failure becomes SetNicknameFail.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.api.account.AccountRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.nickname.Nickname

/**
 * Interactor that delegates nickname updates to account repository.
 */
internal class NicknameInteractorImpl(
    private val accountRepository: AccountRepository
) : NicknameInteractor {

    override suspend fun displayName(accessToken: String, nickname: String): Nickname.Action {
        // The failure is cast to Failure, so any other Throwable makes the cast throw
        // ClassCastException instead of yielding SetNicknameFail.
        return accountRepository.displayName(accessToken, nickname).fold(
            onSuccess = { account ->
                Nickname.Action.SetNicknameSuccess(account)
            },
            onFailure = { failure ->
                Nickname.Action.SetNicknameFail(failure as Failure)
            }
        )
    }
}
