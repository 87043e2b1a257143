/*
 * Carries an optional WrappedOffsetDateTime as a navigation argument by writing it as JSON, raw in
 * a Bundle and percent-encoded in a route string. Every method uses the nullable serializer, so a
 * null value is written as the JSON literal null and read back as null.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for an optional date-time, stored as JSON. */
class AccountNavTypeOf13(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(nullable) {

    /**
     * Returns null both when the key is absent and when it holds the text null.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        return bundle.getString(key)?.let {
            json.decodeFromString(WrappedOffsetDateTime.serializer().nullable, it)
        }
    }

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
