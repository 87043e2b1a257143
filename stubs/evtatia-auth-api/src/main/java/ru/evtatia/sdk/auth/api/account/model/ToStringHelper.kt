package ru.evtatia.sdk.auth.api.account.model

/**
 * Stand-in part of the account SDK's API layer: the string building its generated toString()
 * methods call (the SDK's color sets in guiCompose call it too).
 */
object ToStringHelper {
    /** Appends value, label, next value and the next label, in that order. */
    @JvmStatic
    fun appendParts(builder: StringBuilder, value: String?, label: String?, nextValue: String?, nextLabel: String?) {
        builder.append(value).append(label).append(nextValue).append(nextLabel)
    }
}
