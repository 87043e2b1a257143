/*
 * Carries an optional CountryCallingCode as a navigation argument in JSON form, raw inside a
 * Bundle and percent-encoded inside a route string. A null value is written as the JSON literal
 * null, which Uri.encode leaves unchanged because it has only letters.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for an optional calling code, stored as JSON. */
class AccountNavTypeOf3(
    nullable: Boolean,
    private val json: Json
) : NavType<CountryCallingCode?>(nullable) {

    /**
     * A missing key and a stored null both read back as null.
     */
    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        return bundle.getString(key)?.let { json.decodeFromString(CountryCallingCode.serializer().nullable, it) }
    }

    override fun parseValue(value: String): CountryCallingCode? {
        return json.decodeFromString(CountryCallingCode.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key ,json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }

    override fun serializeAsValue(value: CountryCallingCode?): String {
        return Uri.encode(json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }
}
