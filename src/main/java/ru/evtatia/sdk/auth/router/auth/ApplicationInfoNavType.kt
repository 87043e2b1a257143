/*
 * Converts an optional ApplicationInfo to and from JSON so it can travel as a navigation argument.
 * The Bundle keeps the plain JSON, while route strings carry it URI-encoded, so parseValue runs
 * Uri.decode before parsing.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

class ApplicationInfoNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ApplicationInfo?>(isNullableAllowed) {

    /**
     * A key absent from the bundle gives null without touching the Json instance; malformed stored
     * text makes decodeFromString throw.
     */
    override fun get(bundle: Bundle, key: String): ApplicationInfo? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(ApplicationInfo.serializer().nullable, it) }
    }

    override fun parseValue(value: String): ApplicationInfo? {
        return json.decodeFromString(ApplicationInfo.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: ApplicationInfo?) {
        bundle.putString(key, json.encodeToString(ApplicationInfo.serializer().nullable, value))
    }

    override fun serializeAsValue(value: ApplicationInfo?): String {
        return Uri.encode(json.encodeToString(ApplicationInfo.serializer().nullable, value))
    }
}
