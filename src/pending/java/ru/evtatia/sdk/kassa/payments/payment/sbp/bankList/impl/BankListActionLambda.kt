/*
 * When invoked, this suspend lambda casts the first screen-lambda argument to ContinuationRunner,
 * runs it with modelHolder's a value and returns the result.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import app.coroutines2.ScreenLambda
import ru.fp.sdk.corext.ContinuationRunner
import ru.evtatia.sdk.march.h_2

internal class BankListActionLambda(
    private val bindings: ScreenLambda,
    private val modelHolder: h_2
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (bindings.firstArg as ContinuationRunner).invoke(modelHolder.a)
    }
}
