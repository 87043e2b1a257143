/*
 * Serializes an optional WrappedOffsetDateTime through the injected Json instance for navigation
 * arguments. put pairs with get on a Bundle string, and serializeAsValue pairs with parseValue on
 * a URI-encoded string. Reading one pair's output with the other pair would leave escapes
 * undecoded.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType5(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

    /**
     * getString returns null for an absent key, so decoding is skipped and null is returned.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        return Uri.decode(value).let { json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it) }
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
