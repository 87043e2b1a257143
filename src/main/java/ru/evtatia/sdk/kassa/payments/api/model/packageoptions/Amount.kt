package ru.evtatia.sdk.kassa.payments.api.model.packageoptions

import java.util.Currency

/** A sum of money as the payment API sends it: the value as decimal text, and its currency. */
data class Amount(val value: String, val currency: Currency)
