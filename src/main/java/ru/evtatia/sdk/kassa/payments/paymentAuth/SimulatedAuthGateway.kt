/*
 * Simulates payment authorization without a network: each call suspends for one second, then
 * returns a canned result chosen by the status string.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import kotlinx.coroutines.delay
import ru.evtatia.sdk.kassa.payments.model.Failure
import ru.evtatia.sdk.kassa.payments.model.InputCodeValue
import ru.evtatia.sdk.kassa.payments.model.PaymentRequest
import ru.evtatia.sdk.kassa.payments.model.Success
import ru.evtatia.sdk.kassa.payments.model.TechError

internal class SimulatedAuthGateway : AuthGateway {
    override suspend fun authorize(request: PaymentRequest, status: String): EitherAuthResult {
        delay(1000)
        // Only the exact strings "fail" and "tech" are special; any other status succeeds with a
        // token of the request's string form followed by the status.
        return when (status) {
            "fail" -> Success(InputCodeRequired(InputCodeValue(60, 4, 3, 3)))
            "tech" -> Failure(TechError())
            else -> Success(PaymentAuthToken("$request$status"))
        }
    }

    override suspend fun confirm(request: PaymentRequest): EitherAuthResult {
        delay(1000)
        // Confirmation here never fails.
        return Success(PaymentAuthToken("$request"))
    }
}
