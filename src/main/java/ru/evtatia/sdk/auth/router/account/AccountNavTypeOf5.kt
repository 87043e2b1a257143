/*
 * Moves an optional WrappedOffsetDateTime through navigation as JSON text: put and get use the
 * plain JSON in a Bundle, while serializeAsValue and parseValue wrap and unwrap it with Uri.encode
 * and Uri.decode. Null is encoded as the literal null by the nullable serializer.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for an optional date-time, stored as JSON. */
class AccountNavTypeOf5(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(nullable) {

    /**
     * Null comes back both for an absent key and for stored null text.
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
