package ru.evtatia.sdk.auth.phone.confirm.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action

/**
 * The phone code step of a sign-in: the process is checked against the server's clock, the code is sent to the
 * sign-in service (its answer is the next step or the refusal), a new code is asked for on Retry. Each answer is
 * the logic's next action.
 */
class AuthPhoneConfirmInteractor(
    private val loginRepository: LoginRepository,
    private val serverTimeRepository: ServerTimeRepository,
) {

    /** SendCode while [expireAt] is ahead of the server's time, else Expired. */
    suspend fun checkExpiration(processType: ProcessType, processId: String, expireAt: OffsetDateTime, code: String): Action =
        if (expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) Action.SendCode(processType, processId, code)
        else Action.Expired

    suspend fun confirmCode(processId: String, code: String): Action =
        loginRepository.confirmPhone(processId, code).fold(
            onSuccess = { Action.NextStep(it) },
            onFailure = { Action.ConfirmFailed(it as? Failure ?: TechnicalFailure(it.message)) },
        )

    suspend fun resendCode(processId: String): Action =
        loginRepository.resendCode(processId).fold(
            onSuccess = { Action.CodeSent },
            onFailure = { Action.Failed(it as? Failure ?: TechnicalFailure(it.message)) },
        )
}
