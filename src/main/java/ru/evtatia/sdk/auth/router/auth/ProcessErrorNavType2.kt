/*
 * Encodes a ProcessError as JSON for navigation arguments, as a plain string in the Bundle and a
 * URI-encoded string in the route. Writers accept only non-null values, yet get may still yield
 * null when the key is absent or holds JSON null.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.ProcessError

class ProcessErrorNavType2(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ProcessError>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): ProcessError? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(ProcessError.serializer().nullable, it) }
    }

    override fun parseValue(value: String): ProcessError {
        return json.decodeFromString(ProcessError.serializer(), Uri.decode(value))
    }

    /**
     * The stored text depends on the settings of the shared json field, which get also uses to
     * read it back.
     */
    override fun put(bundle: Bundle, key: String, value: ProcessError) {
        bundle.putString(key, json.encodeToString(ProcessError.serializer(), value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.encodeToString(ProcessError.serializer(), value))
    }
}
