/*
 * Moves a ProcessError through navigation as JSON. Its declared type is non-null, so put,
 * serializeAsValue and parseValue use the plain serializer, while get keeps a nullable one and
 * returns null for a missing key.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.ProcessError

class ProcessErrorNavType1(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ProcessError>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): ProcessError? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(ProcessError.serializer().nullable, it) }
    }

    /**
     * JSON text null has no matching object under this serializer, so decodeFromString throws
     * instead of returning null.
     */
    override fun parseValue(value: String): ProcessError {
        return json.decodeFromString(ProcessError.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: ProcessError) {
        bundle.putString(key, json.encodeToString(ProcessError.serializer(), value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.encodeToString(ProcessError.serializer(), value))
    }
}
