package app.spay

import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * A text to show with its colour: a string resource, an optional plural resource whose quantity
 * form is put into it (with the count [quantity]) and a colour resource (0 keeps the view's own).
 * ResendCountdown maps the OTP screen's seconds to one. The last argument is the set of arguments
 * the caller left at their defaults (bit 1 the plural, 2 the colour, 3 the quantity); they are
 * passed as null or 0 anyway.
 */
class SettingsHolder(
    @StringRes @JvmField val textRes: Int,
    @PluralsRes @JvmField val pluralRes: Int?,
    @ColorRes @JvmField val colorRes: Int,
    @JvmField val quantity: Long?,
    @JvmField val defaults: Int,
) {
    /** The text: with a plural, its form for the quantity goes into the string as its argument. */
    fun text(context: android.content.Context): String {
        val count = quantity ?: return context.getString(textRes)
        val unit = pluralRes?.let { context.resources.getQuantityString(it, count.toInt(), count) } ?: count.toString()
        return context.getString(textRes, unit)
    }
}
