/*
 * Bundles the selected saved option, its instrument if any, whether wallet linking is possible and
 * the referrer into one immutable value.
 */
package ru.evtatia.sdk.kassa.payments.payment.selectOption

import ru.evtatia.sdk.kassa.payments.contract.Referrer
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrument
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption

data class SelectedPaymentMethodOutputModel(
    val paymentOption: SavedBankCardOption,
    val instrument: PaymentInstrument?,
    val walletLinkingPossible: Boolean,
    val referrer: Referrer
)
