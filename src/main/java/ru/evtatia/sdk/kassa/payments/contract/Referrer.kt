package ru.evtatia.sdk.kassa.payments.contract

/** Where the choice of a payment method came from: the option list, or the only option offered (no list shown). */
enum class Referrer { PAYMENT_OPTION_LIST, SINGLE_PAYMENT_OPTION }
