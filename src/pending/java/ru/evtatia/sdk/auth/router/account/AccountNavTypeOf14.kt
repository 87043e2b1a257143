package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.model.ProcessError
import xj.c_2

/** Navigation argument type for a process error, stored as JSON. */
class AccountNavTypeOf14(
    nullable: Boolean,
    private val json: c_2
) : u0_2<ProcessError>(nullable) {

    /**
     * Returns null when the key holds no string, although the argument type is non-null.
     */
    override fun get(bundle: Bundle, key: String): ProcessError? {
        return bundle.getString(key)?.let { json.a(it, mm.d_2.t(ProcessError.serializer())) }
    }

    /**
     * Decodes first because serializeAsValue percent-encodes. put and get use the unencoded text
     * instead.
     */
    override fun parseValue(value: String):  ProcessError {
        return json.a(Uri.decode(value), ProcessError.serializer())
    }

    override fun put(bundle: Bundle, key: String, value:  ProcessError) {
        bundle.putString(key ,json.b(ProcessError.serializer(), value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.b(ProcessError.serializer(), value))
    }
}
