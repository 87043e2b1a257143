/*
 * Holds one bank's title, logo and url as an entry in the bank list.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui

data class BankViewEntity(
    val title: String,
    val logo: String,
    val url: String
) : BankListItem()
