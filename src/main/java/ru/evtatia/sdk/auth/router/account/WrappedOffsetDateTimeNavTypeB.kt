/*
 * Encodes a non-null WrappedOffsetDateTime the same way as WrappedOffsetDateTimeNavType: JSON in a
 * Bundle and URI-encoded JSON in the route string. AccountNavHost registers it for PasswordEnter.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class WrappedOffsetDateTimeNavTypeB(
    explicitNulls: Boolean,
    private val json: Json,
) : NavType<WrappedOffsetDateTime>(explicitNulls) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        bundle.getString(key)?.let { value ->
            json.decodeFromString(WrappedOffsetDateTime.serializer(), value)
        }

    /**
     * Uri.decode has to run first because serializeAsValue percent-escapes characters of the JSON
     * text. Text that is not valid JSON after decoding throws in decodeFromString.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime =
        json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun serializeAsValue(value: WrappedOffsetDateTime): String =
        Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
}
