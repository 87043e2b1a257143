/*
 * There are three routes to a one-time token: a card saved by the shop with its security code, a
 * wallet instrument, and payment data entered in the form. Each one suspends and reports the
 * outcome as a TokenizeResult, either TokenizeSuccess or TokenizeFailure, which callers branch on.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrument
import ru.evtatia.sdk.kassa.payments.model.PaymentMethod
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption
import ru.evtatia.sdk.kassa.payments.model.TokenizeResult

/** Turns the payment data the user gave into a one-time payment token (on the server, or in test mode without it). */
interface PaymentTokenizer {
    /**
     * Its parameters line up with the fields of TokensRequestPaymentMethodId, with the saved
     * method id and csc taken from cscConfirmation.
     */
    suspend fun tokenizeWithCsc(
        amount: Amount, cscConfirmation: PaymentIdCscConfirmation, savePaymentMethod: Boolean,
        confirmation: PaymentConfirmation, description: String?, metadata: String?
    ): TokenizeResult

    /**
     * Its parameters line up with TokensRequestPaymentInstrumentId, with the instrument supplying
     * the instrument id.
     */
    suspend fun tokenizeWithWallet(
        paymentOption: SavedBankCardOption, instrument: PaymentInstrument, amount: Amount,
        savePaymentMethod: Boolean, description: String?, confirmation: PaymentConfirmation
    ): TokenizeResult

    suspend fun tokenizeWithInstrument(
        amount: Amount, paymentOption: SavedBankCardOption, paymentMethod: PaymentMethod,
        savePaymentMethod: Boolean, useSavedCard: Boolean, confirmation: PaymentConfirmation
    ): TokenizeResult
}
