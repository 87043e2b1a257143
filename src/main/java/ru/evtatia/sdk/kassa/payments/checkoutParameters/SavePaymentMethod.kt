package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** Whether the payment method is kept for later payments (ON for subscriptions, OFF for one-off buys). */
enum class SavePaymentMethod { ON, OFF, USER_SELECTS }
