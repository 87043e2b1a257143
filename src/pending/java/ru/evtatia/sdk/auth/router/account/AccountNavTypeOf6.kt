package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import xj.c_2

/** Navigation argument type for a required date-time, stored as JSON. */
class AccountNavTypeOf6(
    nullable: Boolean,
    private val json: c_2
) : u0_2<WrappedOffsetDateTime>(nullable) {

    /**
     * Can still return null when the key holds no string, even though the argument type itself is
     * non-null.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.a(it, mm.d_2.t(WrappedOffsetDateTime.serializer()))
        }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        val decoded = Uri.decode(value)
        return json.a(decoded, WrappedOffsetDateTime.serializer())
    }

    /**
     * Stores plain JSON text. Only serializeAsValue applies Uri.encode, and only parseValue undoes
     * it.
     */
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key ,json.b(WrappedOffsetDateTime.serializer(), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(json.b(WrappedOffsetDateTime.serializer(), value))
    }
}
