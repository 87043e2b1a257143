/*
 * Maps an optional WrappedOffsetDateTime onto JSON so navigation can hold it in a Bundle or embed
 * it in a route. Each method uses the nullable form of the same serializer, so a null written by
 * one side is read back as null by the other.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType4(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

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

    /**
     * The result is percent-escaped JSON, which is exactly the form parseValue expects before it
     * decodes.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
