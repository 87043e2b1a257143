/*
 * Lets Navigation carry an optional Account as a route argument by turning it into JSON text. put
 * and get keep that text in a Bundle, while serializeAsValue and parseValue wrap it in URI
 * encoding for the route string.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Account

class AccountNavType1(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<Account?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Account? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(Account.serializer().nullable, it) }
    }

    override fun parseValue(value: String): Account? {
        return json.decodeFromString(Account.serializer().nullable, Uri.decode(value))
    }

    /**
     * A null value is written as the JSON text null, which get decodes back to null rather than
     * treating the entry as missing.
     */
    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(key, json.encodeToString(Account.serializer().nullable, value))
    }

    override fun serializeAsValue(value: Account?): String {
        return Uri.encode(json.encodeToString(Account.serializer().nullable, value))
    }
}
