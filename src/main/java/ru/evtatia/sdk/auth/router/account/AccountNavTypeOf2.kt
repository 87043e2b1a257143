/*
 * Lets a list of CountryCallingCode values travel as a navigation argument by turning it into JSON
 * text. The Bundle path stores that JSON as is, whereas the route path wraps it in Uri.encode, and
 * parseValue calls Uri.decode before parsing, so the two route methods stay paired.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for a list of calling codes, stored as JSON. */
class AccountNavTypeOf2(
    nullable: Boolean,
    private val json: Json
) : NavType<List<CountryCallingCode>>(nullable) {

    /**
     * An absent key returns null before any decoding.
     */
    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? {
        return bundle.getString(key)?.let { json.decodeFromString(ListSerializer(CountryCallingCode.serializer()).nullable, it) }
    }

    override fun parseValue(value: String):  List<CountryCallingCode> {
        return json.decodeFromString(ListSerializer(CountryCallingCode.serializer()), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value:  List<CountryCallingCode>) {
        bundle.putString(key ,json.encodeToString(ListSerializer(CountryCallingCode.serializer()), value))
    }

    /**
     * Brackets and quotes are percent-encoded, so [] becomes %5B%5D.
     */
    override fun serializeAsValue(value: List<CountryCallingCode>): String {
        return Uri.encode(json.encodeToString(ListSerializer(CountryCallingCode.serializer()), value))
    }
}
