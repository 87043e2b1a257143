package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import xj.c_2

/** Navigation argument type for a list of calling codes, stored as JSON. */
class AccountNavTypeOf2(
    nullable: Boolean,
    private val json: c_2
) : u0_2<List<CountryCallingCode>>(nullable) {

    /**
     * Returns null when the key holds no string. The stored text is plain JSON, so it is parsed
     * without URI decoding.
     */
    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? {
        return bundle.getString(key)?.let { json.a(it, mm.d_2.t(wj.d_2(CountryCallingCode.serializer(), 0))) }
    }

    /**
     * Undoes the percent-encoding from serializeAsValue before parsing, so the two must stay
     * paired.
     */
    override fun parseValue(value: String):  List<CountryCallingCode> {
        return json.a(Uri.decode(value), wj.d_2(CountryCallingCode.serializer(), 0))
    }

    override fun put(bundle: Bundle, key: String, value:  List<CountryCallingCode>) {
        bundle.putString(key ,json.b(wj.d_2(CountryCallingCode.serializer(), 0), value))
    }

    override fun serializeAsValue(value: List<CountryCallingCode>): String {
        return Uri.encode(json.b(wj.d_2(CountryCallingCode.serializer(), 0), value))
    }
}
