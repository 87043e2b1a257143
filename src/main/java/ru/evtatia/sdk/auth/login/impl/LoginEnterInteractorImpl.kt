/*
 * Checks whether a login process may still be submitted by comparing its deadline with the
 * server's current time, and submits an entered identifier through the login repository. While the
 * server answers that it is still processing the request, submission waits for the hinted delay
 * and calls again. Any other outcome, or the last attempt, is turned into a success or failure
 * action.
 */
package ru.evtatia.sdk.auth.login.impl

import kotlinx.coroutines.delay
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginEnter.Action

/**
 * Total number of submit calls, including the first: with 5, at most four waits happen before the
 * last result is returned.
 */
private const val SUBMIT_RETRY_LIMIT = 5
private const val MIN_SUBMIT_ATTEMPT_NUMBER = 1

internal class LoginEnterInteractorImpl(
    private val loginRepository: LoginRepository,
    private val serverTimeRepository: ServerTimeRepository,
) : LoginEnterInteractor {

    override suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): Action {
        // A deadline equal to the server time counts as expired, because isAfter is strict.
        return if (expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
            Action.Submit(processId)
        } else {
            Action.Expired
        }
    }

    override suspend fun enterIdentifier(value: String, processId: String): Action {
        repeat(SUBMIT_RETRY_LIMIT) { iteration ->
            val attempt = iteration + MIN_SUBMIT_ATTEMPT_NUMBER
            val result = loginRepository.enterIdentifier(
                processId = processId,
                request = LoginEnterIdentifierRequest(value)
            )
            val error = (result.getOrNull() as? LoginEnterIdentifierErrorResponse)?.error
            // The server is still processing the request: wait and retry until the last attempt
            if (error is ErrorProcessingRequest && attempt < SUBMIT_RETRY_LIMIT) {
                // With no retryAfter hint the next call follows without a pause.
                delay(error.retryAfter?.toLong() ?: 0)
            } else {
                return result.fold(
                    onSuccess = { response ->
                        when (response) {
                            is LoginEnterIdentifierSuccessResponse -> Action.EnterIdentifierSuccess(process = response.process)
                            is LoginEnterIdentifierErrorResponse -> Action.LoginEnterFailure(response.error.toFailure())
                        }
                    },
                    onFailure = { exception ->
                        LoginEnter.Action.LoginEnterFailure(exception as Failure)
                    }
                )
            }
        }
        return LoginEnter.Action.LoginEnterFailure(TechnicalFailure())
    }
}
