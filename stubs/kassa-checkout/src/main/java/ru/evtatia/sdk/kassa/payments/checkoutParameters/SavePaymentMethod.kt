// Stand-in for the payment SDK's checkout parameters (ru.evtatia.sdk.kassa.payments.checkoutParameters), which the tree
// does not hold: plain holders with only what the host app's purchase code and payment.flow build. No payment runs on them.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** Whether the payment method is kept for later payments (ON for subscriptions, OFF for one-off buys). */
enum class SavePaymentMethod { ON, OFF, USER_SELECTS }
