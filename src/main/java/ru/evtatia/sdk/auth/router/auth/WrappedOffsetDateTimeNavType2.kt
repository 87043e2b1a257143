/*
 * Converts an optional WrappedOffsetDateTime to JSON text and back for navigation. put and get use
 * a Bundle string, while serializeAsValue and parseValue use a URI-escaped string.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType2(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it) }
    }

    /**
     * Decoding comes first so escapes such as %22 become quotes again, since the JSON parser would
     * fail on the raw route text.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        return Uri.decode(value).let { json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it) }
    }

    /**
     * Writing null stores the four-letter text null rather than removing the key.
     */
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
