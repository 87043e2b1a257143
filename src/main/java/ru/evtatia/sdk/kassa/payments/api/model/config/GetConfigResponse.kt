package ru.evtatia.sdk.kassa.payments.api.model.config

/** The checkout's remote configuration: which options it shows and where a confirmation returns. */
data class GetConfigResponse(val paymentMethods: List<String>, val returnUrl: String?, val userAgreementUrl: String?)
