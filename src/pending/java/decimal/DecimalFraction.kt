package decimal

import kotlin.math.abs
import kotlin.math.max

class DecimalFraction(
    /**
     * Unscaled part of this decimal fraction.
     */
    @JvmField val mantissa: Int,
    /**
     * Number of decimal digits.
     *
     * Mantissa is divided by `POWERS_OF_TEN[digits]` to get decimal fraction.
     *
     * For example, a decimal fraction is 2.54 if mantissa is 254 and digits is 2. Here 2 is integer part, 54 is
     * fractional part, 2 is number of decimal digits.
     */
    @JvmField val digits: Int
) : Comparable<Any> {

    /**
     * Returns mantissa of this number reduced or extended to specified number of decimal digits.
     */
    fun rescale(scale: Int): Int {
        val scaleDiff = scale - digits
        if (scaleDiff == 0) {
            return mantissa
        }
        // Scaling down truncates toward zero, so 254 with 2 digits rescaled to 1 gives 25, and
        // -259 gives -25.
        return if (scaleDiff > 0) {
            // Scaling up.
            mantissa * PowersOfTen.POWERS_OF_TEN[scaleDiff]
        } else mantissa / PowersOfTen.POWERS_OF_TEN[-scaleDiff]
        // Scaling down. It may lead to rounded value.
    }

    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    override operator fun compareTo(other: Any): Int {
        other as DecimalFraction
        // Both sides are rescaled up to the larger digit count so no digits are dropped; 2.5 (25,
        // 1) against 2.54 (254, 2) compares 250 with 254.
        val scale = max(digits, other.digits)
        return rescale(scale).compareTo(other.rescale(scale))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) {
            return false
        }
        // Equality follows compareTo, so 2.5 (25, 1) equals 2.50 (250, 2).
        return compareTo(other) == 0
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException(
            "DecimalFraction is not supposed to be used as a hash key"
        )
    }

    override fun toString(): String {
        // A leading 1 keeps the zeros of the fraction, e.g. 1 with 3 digits becomes 1001, then 001.
        val mmp = PowersOfTen.POWERS_OF_TEN[digits]
        val integer = abs(mantissa.toLong() / mmp)
        val newMantissa = abs(mantissa % mmp) + mmp
        val mantissaAsString = newMantissa.toString().removePrefix("1")
        return (if (mantissa < 0) "-" else "") + integer.toString() + "." + mantissaAsString
    }
}
