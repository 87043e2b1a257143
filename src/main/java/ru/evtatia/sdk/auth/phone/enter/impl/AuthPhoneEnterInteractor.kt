/*
 * Implements the sign-in variant of the phone step. Each repository result is turned into the
 * action the phone screen's logic handles next, with failures folded into Failed.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.login.LoginPhoneRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action

/** The sign-in's phone step on the sign-in service: the phone identifies the account; a second factor may follow. */
class AuthPhoneEnterInteractor(
    private val repository: LoginPhoneRepository,
    serverTimeRepository: ServerTimeRepository,
) : BasePhoneEnterInteractor(serverTimeRepository) {

    /**
     * A successful step that is a RegistrationProcess becomes NextRegistrationStep. Any other step
     * is cast to Process and becomes NextStep.
     */
    override suspend fun enterPhone(processType: ProcessType, processId: String, phone: String): Action =
        repository.enterPhone(processId, phone).fold(
            onSuccess = { step ->
                when (step) {
                    is RegistrationProcess -> Action.NextRegistrationStep(step)
                    else -> Action.NextStep(step as Process)
                }
            },
            onFailure = ::failed,
        )

    /**
     * Called after the second factor passed. Success yields NextStep with the returned process.
     */
    override suspend fun confirmPhone(processId: String): Action =
        repository.afterSecondFactor(processId).fold(onSuccess = { Action.NextStep(it) }, onFailure = ::failed)

    /**
     * A Failure is passed on unchanged. Any other throwable is wrapped in a TechnicalFailure with
     * its message, which may be null.
     */
    private fun failed(e: Throwable): Action = Action.Failed(e as? Failure ?: TechnicalFailure(e.message))
}
