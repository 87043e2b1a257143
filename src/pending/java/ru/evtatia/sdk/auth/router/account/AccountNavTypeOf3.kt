package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import xj.c_2

/** Navigation argument type for an optional calling code, stored as JSON. */
class AccountNavTypeOf3(
    nullable: Boolean,
    private val json: c_2
) : u0_2<CountryCallingCode?>(nullable) {

    /**
     * Returns null when the key holds no string, before any parsing.
     */
    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        return bundle.getString(key)?.let { json.a(it, mm.d_2.t(CountryCallingCode.serializer())) }
    }

    override fun parseValue(value: String): CountryCallingCode? {
        return json.a(Uri.decode(value), mm.d_2.t(CountryCallingCode.serializer()))
    }

    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key ,json.b(mm.d_2.t(CountryCallingCode.serializer()), value))
    }

    /**
     * Uri.encode keeps the JSON intact inside a route. For example, {"a":1} becomes
     * %7B%22a%22%3A1%7D, which parseValue decodes back.
     */
    override fun serializeAsValue(value: CountryCallingCode?): String {
        return Uri.encode(json.b(mm.d_2.t(CountryCallingCode.serializer()), value))
    }
}
