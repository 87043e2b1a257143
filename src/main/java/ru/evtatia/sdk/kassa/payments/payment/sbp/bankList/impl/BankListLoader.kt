/*
 * Wraps two network calls for the bank list screen: one gets payment details for a payment method
 * id, the other gets bank entries from a widget URL.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import mapper.toModel
import ru.evtatia.sdk.kassa.payments.api.PaymentDetailsApi
import ru.evtatia.sdk.kassa.payments.api.SbpWidgetApi
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.model.BankListItem

internal class BankListLoader(
    private val api: SbpWidgetApi,
    private val paymentDetailsApi: PaymentDetailsApi
) {

    suspend fun fetchPaymentDetails(paymentMethodId: String) =
        paymentDetailsApi.getPaymentDetails(paymentMethodId).map { it.toModel() }

    suspend fun fetchBankList(url: String): Result<List<BankListItem>> {
        // A failed Result passes through unchanged; on success, each bank's name, logo and url are
        // copied in order into a BankListItem.
        return api.getSbpWidgetBanks(url).map { response ->
            response.banks.map { BankListItem(it.name, it.logo, it.url) }
        }
    }

}
