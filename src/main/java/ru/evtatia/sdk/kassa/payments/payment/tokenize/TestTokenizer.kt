/*
 * Implements PaymentTokenizer without any network call: each of the three methods suspends for one
 * second, then returns an outcome chosen only by the testMode flag. With testMode true every call
 * fails with TestTokenError(0). With false every call succeeds with a token whose text embeds the
 * call's parameters and whose profiling data is null.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize

import errors.TestTokenError
import kotlinx.coroutines.delay
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrument
import ru.evtatia.sdk.kassa.payments.model.PaymentMethod
import ru.evtatia.sdk.kassa.payments.model.PaymentToken
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption
import ru.evtatia.sdk.kassa.payments.model.TokenizeFailure
import ru.evtatia.sdk.kassa.payments.model.TokenizeResult
import ru.evtatia.sdk.kassa.payments.model.TokenizeSuccess

/**
 * testMode is the only state and never changes, so every call on one instance has the same
 * outcome.
 */
class TestTokenizer(private val testMode: Boolean) : PaymentTokenizer {
    override suspend fun tokenizeWithCsc(
        amount: Amount,
        cscConfirmation: PaymentIdCscConfirmation,
        savePaymentMethod: Boolean,
        confirmation: PaymentConfirmation,
        description: String?,
        metadata: String?
    ): TokenizeResult {
        // delay suspends the coroutine without blocking its thread, so callers see a one-second
        // pause before the result.
        delay(1000)
        // The mapping runs this way: true gives a failure and false gives a success.
        return if (testMode) {
            TokenizeFailure(TestTokenError(0))
        } else {
            // The token text interpolates the arguments through their toString, so it varies with
            // each call's amount, save flag, metadata and confirmation.
            TokenizeSuccess(
                PaymentToken(
                    "THIS IS A TEST TOKEN. \nTo get production token, remove mockConfiguration from your TestParameters object, that is used in Checkout.createTokenizeIntent()). \n\nParameters: $amount, $savePaymentMethod, $metadata, $confirmation",
                    null
                )
            )
        }
    }

    override suspend fun tokenizeWithWallet(
        paymentOption: SavedBankCardOption,
        instrument: PaymentInstrument,
        amount: Amount,
        savePaymentMethod: Boolean,
        description: String?,
        confirmation: PaymentConfirmation
    ): TokenizeResult {
        delay(1000)
        return if (testMode) {
            TokenizeFailure(TestTokenError(0))
        } else {
            // Here the instrument and description appear in the text, and metadata does not.
            TokenizeSuccess(
                PaymentToken(
                    "THIS IS A TEST TOKEN. \nTo get production token, remove mockConfiguration from your TestParameters object, that is used in Checkout.createTokenizeIntent()). \n\nParameters: $instrument, $amount, $savePaymentMethod, $description, $confirmation",
                    null
                )
            )
        }
    }

    override suspend fun tokenizeWithInstrument(
        amount: Amount,
        paymentOption: SavedBankCardOption,
        paymentMethod: PaymentMethod,
        savePaymentMethod: Boolean,
        useSavedCard: Boolean,
        confirmation: PaymentConfirmation
    ): TokenizeResult {
        delay(1000)
        return if (testMode) {
            TokenizeFailure(TestTokenError(0))
        } else {
            // This variant embeds the option, the method and both flags, and the amount is not
            // part of the text.
            TokenizeSuccess(
                PaymentToken(
                    "THIS IS A TEST TOKEN. \nTo get production token, remove mockConfiguration from your TestParameters object, that is used in Checkout.createTokenizeIntent()). \n\nParameters: $paymentOption, $paymentMethod, $savePaymentMethod, $useSavedCard, $confirmation",
                    null
                )
            )
        }
    }
}
