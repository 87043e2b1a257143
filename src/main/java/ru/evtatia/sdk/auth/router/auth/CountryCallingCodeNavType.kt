/*
 * Passes an optional CountryCallingCode through navigation as JSON text. put and get read and
 * write a Bundle string, and serializeAsValue and parseValue use a URI-encoded form of the same
 * text.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

class CountryCallingCodeNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<CountryCallingCode?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(CountryCallingCode.serializer().nullable, it) }
    }

    /**
     * Undoes serializeAsValue: for a null value the route holds the encoded text null, which
     * decodes back to null. Malformed text makes decodeFromString throw.
     */
    override fun parseValue(value: String): CountryCallingCode? {
        return json.decodeFromString(CountryCallingCode.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key, json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }

    override fun serializeAsValue(value: CountryCallingCode?): String {
        return Uri.encode(json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }
}
