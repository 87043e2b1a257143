/*
 * Stores an optional WrappedOffsetDateTime as JSON text so it can pass through navigation,
 * unchanged in a Bundle and percent-encoded in a route. All four methods go through the nullable
 * serializer, so null is handled as the JSON literal null.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for an optional date-time, stored as JSON. */
class AccountNavTypeOf4(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(nullable) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it)
        }
    }

    /**
     * Uri.decode must run first, since serializeAsValue percent-encodes the JSON.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val decoded = Uri.decode(value)
        return json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, decoded)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key ,json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
