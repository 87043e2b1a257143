/*
 * When invoked, this suspend lambda either loads data through the BankListSource in the fourth
 * argument, passing the fifth argument as a string, or sends a fixed state object through the
 * AsyncCallContinuation in the second argument.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import app.actions.AsyncCallContinuation
import app.coroutines2.ScreenLambda
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListLoading
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListOpen

// variant selects which of the bank list operations this block performs
internal class BankListEffectLambda(
    private val bindings: ScreenLambda,
    private val variant: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Any variant other than 0, 1, 3 and 4, including 2, falls to the else branch and fetches
        // the bank list.
        return when (variant) {
            // Variants 0 and 3 run the same payment-details fetch with the same arguments.
            0 -> (bindings.fourthArg as BankListSource).fetchPaymentDetails(
                bindings.fifthArg as String
            )
            1 -> {
                (bindings.secondArg as AsyncCallContinuation).invoke(
                    BankListLoading
                )
                // Returns Unit instead of the continuation's result, so callers of variants 1 and
                // 4 get no value back.
                Unit
            }
            3 -> (bindings.fourthArg as BankListSource).fetchPaymentDetails(
                bindings.fifthArg as String
            )
            4 -> {
                (bindings.secondArg as AsyncCallContinuation).invoke(
                    BankListOpen
                )
                Unit
            }
            else -> (bindings.fourthArg as BankListSource).fetchBankList(
                bindings.fifthArg as String
            )
        }
    }
}
