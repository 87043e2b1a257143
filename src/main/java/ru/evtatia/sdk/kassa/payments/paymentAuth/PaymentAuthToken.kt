/*
 * Holds a payment authentication token string; equality, hash code and text form are all derived
 * from token alone, so equal strings give equal instances.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * @param token - payment authentication token
 */
class PaymentAuthToken(val token: String) : u_2() {
    override fun toString(): String = "PaymentAuthToken(token=$token)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAuthToken) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

}
