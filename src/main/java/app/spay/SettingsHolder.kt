package app.spay

import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * A text to show with its colour: a string resource, an optional plural resource whose quantity
 * form goes into it (for the count [quantity]) and a colour resource (0 keeps the view's own).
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
)
