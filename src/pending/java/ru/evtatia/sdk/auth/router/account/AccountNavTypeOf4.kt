package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import xj.c_2

/** Navigation argument type for an optional date-time, stored as JSON. */
class AccountNavTypeOf4(
    nullable: Boolean,
    private val json: c_2
) : u0_2<WrappedOffsetDateTime?>(nullable) {

    /**
     * Bundle text is stored without percent-encoding, so it is read back as is. No string under
     * the key gives null.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.a(it, mm.d_2.t(WrappedOffsetDateTime.serializer()))
        }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Decoding must happen before parsing, because serializeAsValue percent-encodes the text.
        val decoded = Uri.decode(value)
        return json.a(decoded, mm.d_2.t(WrappedOffsetDateTime.serializer()))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key ,json.b(mm.d_2.t(WrappedOffsetDateTime.serializer()), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.b(mm.d_2.t(WrappedOffsetDateTime.serializer()), value))
    }
}
