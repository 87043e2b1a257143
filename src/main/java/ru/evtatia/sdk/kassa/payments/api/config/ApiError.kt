package ru.evtatia.sdk.kassa.payments.api.config

/** The "error" object of a payment-server answer. */
data class ApiError(val code: String? = null, val description: String? = null)
