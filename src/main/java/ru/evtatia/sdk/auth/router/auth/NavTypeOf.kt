package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The nav type of a route argument of type [T] (nullable when [T] is), as the nav hosts' type maps pair it with
 * typeOf<T>(): the value travels as JSON text of T's serializer, in the bundle and, escaped, in the route.
 */
inline fun <reified T> navTypeOf(isNullableAllowed: Boolean, json: Json = Json): NavType<T> =
    JsonNavType(isNullableAllowed, serializer<T>(), json)

class JsonNavType<T>(
    isNullableAllowed: Boolean,
    private val serializer: KSerializer<T>,
    private val json: Json,
) : NavType<T>(isNullableAllowed) {

    @Suppress("UNCHECKED_CAST")
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { json.decodeFromString(serializer, it) } ?: null as T?

    override fun parseValue(value: String): T = json.decodeFromString(serializer, Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: T) = bundle.putString(key, json.encodeToString(serializer, value))

    override fun serializeAsValue(value: T): String = Uri.encode(json.encodeToString(serializer, value))
}
