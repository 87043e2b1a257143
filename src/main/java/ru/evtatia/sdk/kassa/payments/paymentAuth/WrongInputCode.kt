package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.model.f0_2

/**
 * Code entered incorrectly.
 *
 * @param data Entered code data.
 * @param attemptsCount Number of attempts to enter the code.
 * @param attemptsLeft Remaining attempts to enter the code.
 */
internal class WrongInputCode(
    val data: f0_2,
    val attemptsCount: Int?,
    val attemptsLeft: Int?
) : q_2 {
    /**
     * Equal only when data and both counts match. A null count equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrongInputCode) return false

        if (data != other.data) return false
        if (attemptsCount != other.attemptsCount) return false
        if (attemptsLeft != other.attemptsLeft) return false

        return true
    }

    /**
     * Combines the same three fields equals compares, with multiplier 31 and null counted as 0, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (attemptsCount?.hashCode() ?: 0)
        result = 31 * result + (attemptsLeft?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WrongInputCode(data=$data, attemptsCount=$attemptsCount, attemptsLeft=$attemptsLeft)"
    }
}
