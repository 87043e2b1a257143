package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.model

/** A bank of the SBP list: its name, its logo's address and the link that opens its app with the payment. */
data class BankListItem(val name: String, val logo: String?, val url: String)
