/*
 * Passes a ProcessError as a navigation argument by encoding it to JSON. put stores the raw JSON
 * in a Bundle, and serializeAsValue percent-encodes it for a route, which parseValue decodes
 * before reading.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.model.ProcessError
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for a process error, stored as JSON. */
class AccountNavTypeOf14(
    nullable: Boolean,
    private val json: Json
) : NavType<ProcessError>(nullable) {

    /**
     * Decodes with the nullable serializer, so an absent key or stored null text gives null.
     */
    override fun get(bundle: Bundle, key: String): ProcessError? {
        return bundle.getString(key)?.let { json.decodeFromString(ProcessError.serializer().nullable, it) }
    }

    override fun parseValue(value: String):  ProcessError {
        return json.decodeFromString(ProcessError.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value:  ProcessError) {
        bundle.putString(key ,json.encodeToString(ProcessError.serializer(), value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.encodeToString(ProcessError.serializer(), value))
    }
}
