/*
 * Carries a nullable Failure through navigation as JSON text. The put and get methods store that
 * text in a Bundle under the argument key, while serializeAsValue and parseValue URI-encode and
 * decode it for route strings.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Custom NavType for encoding/decoding Failure class into navigation arguments as JSON.
 * Whether null is allowed is controlled by isNullableAllowed.
 */
internal class FailureNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<Failure?>(
    isNullableAllowed = isNullableAllowed
) {
    override fun get(bundle: Bundle, key: String): Failure? {
        // A missing key yields null without decoding. A stored JSON literal null, which put writes
        // for a null value, also decodes to null through the nullable serializer.
        return bundle.getString(key)?.let {
            json.decodeFromString(Failure.serializer().nullable, it)
        }
    }

    override fun parseValue(value: String): Failure? {
        val decodedValue = Uri.decode(value)
        return json.decodeFromString(Failure.serializer().nullable, decodedValue)
    }

    override fun put(bundle: Bundle, key: String, value: Failure?) {
        bundle.putString(key, json.encodeToString(Failure.serializer().nullable, value))
    }
    override fun serializeAsValue(value: Failure?): String =
        Uri.encode(json.encodeToString(Failure.serializer().nullable, value))
}
