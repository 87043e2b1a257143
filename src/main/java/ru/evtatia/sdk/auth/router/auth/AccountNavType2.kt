package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Account
import kotlinx.serialization.builtins.ListSerializer

/**
 * Carries a list of Account as a single JSON string. All four methods use the same ListSerializer call, so
 * changing it in one breaks reading values written by another.
 */
class AccountNavType2(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<List<Account>>(isNullableAllowed) {

    /**
     * Only get adds nullable, so an absent key or a stored null returns null.
     */
    override fun get(bundle: Bundle, key: String): List<Account>? {
        return bundle.getString(key)
            ?.let { json.decodeFromString(ListSerializer(Account.serializer()).nullable, it) }
    }

    override fun parseValue(value: String): List<Account> {
        return json.decodeFromString(
            ListSerializer(Account.serializer()),
            Uri.decode(value)
        )
    }

    override fun put(bundle: Bundle, key: String, value: List<Account>) {
        bundle.putString(key, json.encodeToString(ListSerializer(Account.serializer()), value))
    }

    override fun serializeAsValue(value: List<Account>): String {
        return Uri.encode(json.encodeToString(ListSerializer(Account.serializer()), value))
    }
}
