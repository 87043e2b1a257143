package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.loading.AuthLoading.Action

/** Starts a sign-in process on the sign-in service: LoginStarted with its first step, else Failed. */
class AuthLoadingInteractor(private val loginRepository: LoginRepository) {

    suspend fun initAuthorization(): Action = loginRepository.start().fold(
        onSuccess = { Action.LoginStarted(it) },
        onFailure = { Action.Failed(it as? Failure ?: TechnicalFailure(it.message)) },
    )
}
