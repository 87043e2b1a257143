/*
 * Serializes an optional BindSocialAccountResult to JSON so it can be passed between navigation
 * destinations, both inside a Bundle and inside a route string. All four methods share the same
 * nullable serializer, so text written by put or serializeAsValue reads back through get or
 * parseValue.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult

class BindSocialAccountResultNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<BindSocialAccountResult?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): BindSocialAccountResult? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(BindSocialAccountResult.serializer().nullable, it) }
    }

    override fun parseValue(value: String): BindSocialAccountResult? {
        return json.decodeFromString(BindSocialAccountResult.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: BindSocialAccountResult?) {
        bundle.putString(key, json.encodeToString(BindSocialAccountResult.serializer().nullable, value))
    }

    /**
     * Uri.encode escapes characters such as quotes, braces and slashes so the JSON survives inside
     * the route.
     */
    override fun serializeAsValue(value: BindSocialAccountResult?): String {
        return Uri.encode(json.encodeToString(BindSocialAccountResult.serializer().nullable, value))
    }
}
