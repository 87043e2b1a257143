/*
 * Carries a required WrappedOffsetDateTime as a navigation argument encoded as JSON, kept raw in a
 * Bundle and percent-encoded in a route. Writing and route parsing use the non-null serializer, so
 * JSON null text makes parseValue throw.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for a required date-time, stored as JSON. */
class AccountNavTypeOf6(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(nullable) {

    /**
     * Reading from a Bundle uses the nullable serializer, so an absent key gives null.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it)
        }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        val decoded = Uri.decode(value)
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), decoded)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key ,json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }
}
