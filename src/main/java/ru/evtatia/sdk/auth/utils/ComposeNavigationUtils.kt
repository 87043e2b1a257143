/*
 * Builds a Navigation argument type that carries a serializable value as JSON text. Bundles store
 * the raw JSON string. Route strings carry the same JSON URI-encoded, and parseValue decodes it
 * before parsing, so serializeAsValue and parseValue must stay symmetric.
 */
package ru.evtatia.sdk.auth.utils

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
internal inline fun <reified T : Any> navTypeOf(
    isNullableAllowed: Boolean,
    json: Json = Json
): NavType<T?> = object : NavType<T?>(isNullableAllowed) {
    override fun put(bundle: Bundle, key: String, value: T?) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun get(bundle: Bundle, key: String): T? {
        // A missing key returns null without touching the decoder.
        return bundle.getString(key)?.let { json.decodeFromString<T>(it) }
    }

    override fun parseValue(value: String): T {
        // The route value arrives percent-encoded by serializeAsValue, so it must be URI-decoded
        // before it is parsed as JSON.
        return json.decodeFromString<T>(Uri.decode(value))
    }

    override fun serializeAsValue(value: T?): String {
        return Uri.encode(json.encodeToString(value))
    }
}
