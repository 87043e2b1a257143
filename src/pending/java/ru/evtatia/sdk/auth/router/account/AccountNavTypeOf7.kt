package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import xj.c_2

/** Navigation argument type for an optional date-time, stored as JSON. */
class AccountNavTypeOf7(
    nullable: Boolean,
    private val json: c_2
) : u0_2<WrappedOffsetDateTime?>(nullable) {

    /**
     * Returns null if the bundle has no string under the key. The stored text carries no URI
     * encoding.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.a(it, mm.d_2.t(WrappedOffsetDateTime.serializer()))
        }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val decoded = Uri.decode(value)
        return json.a(decoded, mm.d_2.t(WrappedOffsetDateTime.serializer()))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key ,json.b(mm.d_2.t(WrappedOffsetDateTime.serializer()), value))
    }

    /**
     * Percent-encodes so quotes and braces survive in a route; for example, {"a":1} becomes
     * %7B%22a%22%3A1%7D.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.b(mm.d_2.t(WrappedOffsetDateTime.serializer()), value))
    }
}
