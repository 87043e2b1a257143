package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** Look of the checkout screens; the empty form means the defaults. */
data class UiParameters(val showLogo: Boolean = true) : java.io.Serializable
