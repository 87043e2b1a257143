package ru.evtatia.sdk.auth.utils

/**
 * A phone number as the screens show it: a Russian number of 11 digits (starting 7 or 8) as "+7 999 123-45-67";
 * any other number as it was given.
 */
internal fun String.formatAndMaskNumber(): String {
    val digits = filter { it.isDigit() }
    if (digits.length != 11 || (digits[0] != '7' && digits[0] != '8')) return this
    return "+7 ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9, 11)}"
}
