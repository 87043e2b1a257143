/*
 * Wraps an entered code value of type f0_2 as an a0_2, with equality, hash code and printed form
 * all derived from data alone.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.model.f0_2

internal class InputCode2(val data: f0_2) : a0_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputCode2) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int = data.hashCode()
    override fun toString(): String = "InputCode(data=$data)"
}
