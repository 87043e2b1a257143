/*
 * Converts a list of Account values to JSON text and back so the list can be passed as a
 * navigation argument. Bundles hold the raw JSON, while route values hold the same JSON
 * percent-encoded by Uri.encode, which parseValue undoes before decoding.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import ru.evtatia.sdk.auth.api.model.Account
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Navigation argument type for a list of accounts, stored as JSON. */
class AccountNavTypeOf12(
    nullable: Boolean,
    private val json: Json
) : NavType<List<Account>>(nullable) {

    /**
     * A missing key gives null without any decoding.
     */
    override fun get(bundle: Bundle, key: String): List<Account>? {
        return bundle.getString(key)?.let { json.decodeFromString(ListSerializer(Account.serializer()).nullable, it) }
    }

    override fun parseValue(value: String):  List<Account> {
        return json.decodeFromString(ListSerializer(Account.serializer()), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value:  List<Account>) {
        bundle.putString(key ,json.encodeToString(ListSerializer(Account.serializer()), value))
    }

    /**
     * Brackets are percent-encoded, so an empty list becomes [] and then %5B%5D.
     */
    override fun serializeAsValue(value: List<Account>): String {
        return Uri.encode(json.encodeToString(ListSerializer(Account.serializer()), value))
    }
}
