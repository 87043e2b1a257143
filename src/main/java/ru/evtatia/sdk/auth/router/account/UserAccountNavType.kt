/*
 * Stores a UserAccount? as JSON text using the nullable serializer, as raw JSON in a Bundle and as
 * URI-encoded JSON in the route string, so a null account travels as the JSON literal null.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.account.model.UserAccount

// Route argument type that keeps a nullable UserAccount as JSON.
internal class UserAccountNavType(
    explicitNulls: Boolean,
    private val json: Json,
) : NavType<UserAccount?>(explicitNulls) {
    /**
     * A missing key gives null, and a stored JSON null also decodes to null. Malformed JSON throws
     * from decodeFromString rather than giving null.
     */
    override fun get(bundle: Bundle, key: String): UserAccount? =
        bundle.getString(key)?.let { json.decodeFromString(UserAccount.serializer().nullable, it) }

    override fun parseValue(value: String): UserAccount? =
        json.decodeFromString(UserAccount.serializer().nullable, Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: UserAccount?) =
        bundle.putString(key, json.encodeToString(UserAccount.serializer().nullable, value))

    /**
     * Example: null encodes to null, Uri.encode leaves it unchanged, and parseValue decodes it
     * back to null. Quotes and braces in a real account are percent-escaped and later restored by
     * Uri.decode.
     */
    override fun serializeAsValue(value: UserAccount?): String =
        Uri.encode(json.encodeToString(UserAccount.serializer().nullable, value))
}
