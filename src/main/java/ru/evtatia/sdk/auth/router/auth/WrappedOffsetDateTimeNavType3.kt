/*
 * Passes a required WrappedOffsetDateTime through navigation as JSON. Writing and route parsing
 * use the non-nullable serializer, whereas get wraps it as nullable so it can return null for an
 * absent key or stored JSON null.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType3(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it) }
    }

    /**
     * Route text must decode to a value this serializer accepts, so the text null or malformed
     * input makes decodeFromString throw.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime {
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }
}
