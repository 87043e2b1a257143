package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** The ways of paying a checkout may offer. */
enum class PaymentMethodType { BANK_CARD, YOO_MONEY, SBERBANK, GOOGLE_PAY, SBP }
