// Stand-in for the payment SDK's checkout parameters (ru.evtatia.sdk.kassa.payments.checkoutParameters), which the tree
// does not hold: plain holders with only what the host app's purchase code and payment.flow build. No payment runs on them.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal
import java.util.Currency

/** A sum of money in one currency. */
data class Amount(val value: BigDecimal, val currency: Currency)
