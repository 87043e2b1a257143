/*
 * Lets a WrappedOffsetDateTime travel as a navigation argument encoded as JSON. put and get store
 * it as a Bundle string, while serializeAsValue and parseValue carry it URI-encoded inside the
 * route.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class NavTypeOffsetDateTimeFirst(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {

    /**
     * Returns null when the key is absent; malformed JSON makes decodeFromString throw.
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
     * URI-encoded so the JSON survives inside a route string; parseValue reverses this with
     * Uri.decode.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime): String = Uri.encode(
        json.encodeToString(WrappedOffsetDateTime.serializer(), value)
    )
}
