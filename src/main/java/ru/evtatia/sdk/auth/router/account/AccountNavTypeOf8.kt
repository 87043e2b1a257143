/*
 * Lets an optional Account be passed as a navigation argument by encoding it as JSON, raw in a
 * Bundle and percent-encoded in a route string, with null written as the JSON literal null.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.model.Account
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for an optional account, stored as JSON. */
class AccountNavTypeOf8(
    nullable: Boolean,
    private val json: Json
) : NavType<Account?>(nullable) {

    /**
     * A missing key gives null without decoding.
     */
    override fun get(bundle: Bundle, key: String): Account? {
        return bundle.getString(key)?.let { json.decodeFromString(Account.serializer().nullable, it) }
    }

    /**
     * Percent-decoding must come before parsing, matching serializeAsValue.
     */
    override fun parseValue(value: String): Account? {
        return json.decodeFromString(Account.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(key ,json.encodeToString(Account.serializer().nullable, value))
    }

    override fun serializeAsValue(value: Account?): String {
        return Uri.encode(json.encodeToString(Account.serializer().nullable, value))
    }
}
