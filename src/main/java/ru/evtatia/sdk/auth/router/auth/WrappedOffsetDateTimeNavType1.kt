/*
 * Carries an optional WrappedOffsetDateTime as a navigation argument by encoding it into JSON with
 * its own serializer. Bundles hold the raw JSON string, and routes hold Uri.encode of it, which
 * parseValue reverses before decoding.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType1(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

    /**
     * A missing key yields null, and a stored JSON null also yields null because the serializer is
     * wrapped as nullable.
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
