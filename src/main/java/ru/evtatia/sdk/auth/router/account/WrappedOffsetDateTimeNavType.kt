/*
 * Carries a non-null WrappedOffsetDateTime route argument as JSON, stored plain in a Bundle and
 * URI-encoded in the route string, with parseValue undoing serializeAsValue.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * explicitNulls is passed to NavType as its nullability flag, and AccountNavHost passes false.
 */
class WrappedOffsetDateTimeNavType(
    explicitNulls: Boolean,
    private val json: Json,
) : NavType<WrappedOffsetDateTime>(explicitNulls) {
    /**
     * Returns null only when the key is absent, because put takes a non-null value and always
     * stores encoded JSON.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        bundle.getString(key)?.let { value ->
            json.decodeFromString(WrappedOffsetDateTime.serializer(), value)
        }
    override fun parseValue(value: String): WrappedOffsetDateTime =
        json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun serializeAsValue(value: WrappedOffsetDateTime): String =
        Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
}
