/*
 * Wraps a string key with a random uuid and a creation time fixed per instance, and uses only the
 * key for equality and hashing.
 */
package ru.fp.sdk.corext

import java.util.UUID

class RequestToken(@JvmField val key: String) : Identifiable {
    @JvmField
    val uuid: String = UUID.randomUUID().toString()

    @JvmField
    val createdAt: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RequestToken) return false

        // Two tokens built from the same key are equal and hash alike even though their uuid and
        // createdAt differ.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun getUuid(): String {
        return uuid
    }

    override fun toString(): String {
        return UUID.randomUUID().toString()
    }
}
