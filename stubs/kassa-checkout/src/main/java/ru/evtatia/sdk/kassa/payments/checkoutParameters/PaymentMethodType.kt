// Stand-in for the payment SDK's checkout parameters (ru.evtatia.sdk.kassa.payments.checkoutParameters), which the tree
// does not hold: plain holders with only what the host app's purchase code and payment.flow build. No payment runs on them.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** The ways of paying a checkout may offer. */
enum class PaymentMethodType { BANK_CARD, YOO_MONEY, SBERBANK, GOOGLE_PAY, SBP }
