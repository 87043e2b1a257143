// Stand-in for the payment SDK's checkout parameters (ru.evtatia.sdk.kassa.payments.checkoutParameters), which the tree
// does not hold: plain holders with only what the host app's purchase code and payment.flow build. No payment runs on them.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** Test-mode settings of a checkout; the empty form means none. */
data class TestParameters(val showLogs: Boolean = false)
