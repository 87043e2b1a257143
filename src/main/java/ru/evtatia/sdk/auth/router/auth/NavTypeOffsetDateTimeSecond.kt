/*
 * Converts WrappedOffsetDateTime navigation arguments to and from JSON. Bundle storage uses the
 * plain JSON string, and route strings use its URI-encoded form.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class NavTypeOffsetDateTimeSecond(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {

    /**
     * An absent key gives null, and unparsable stored text throws during decoding.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        bundle.getString(key)?.let { json.decodeFromString(WrappedOffsetDateTime.serializer(), it) }
    override fun parseValue(value: String): WrappedOffsetDateTime = json.decodeFromString(
        WrappedOffsetDateTime.serializer(), Uri.decode(value)
    )

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    /**
     * Pairs with parseValue, which decodes the URI escaping before parsing the JSON.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime): String = Uri.encode(
        json.encodeToString(WrappedOffsetDateTime.serializer(), value)
    )
}
