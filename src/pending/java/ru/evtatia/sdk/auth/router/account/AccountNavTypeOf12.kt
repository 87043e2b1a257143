package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.model.Account
import xj.c_2

/** Navigation argument type for a list of accounts, stored as JSON. */
class AccountNavTypeOf12(
    nullable: Boolean,
    private val json: c_2
) : u0_2<List<Account>>(nullable) {

    /**
     * Returns null when no string is stored under the key. Bundle text is plain, not
     * percent-encoded.
     */
    override fun get(bundle: Bundle, key: String): List<Account>? {
        return bundle.getString(key)?.let { json.a(it, mm.d_2.t(wj.d_2(Account.serializer(), 0))) }
    }

    override fun parseValue(value: String):  List<Account> {
        return json.a(Uri.decode(value), wj.d_2(Account.serializer(), 0))
    }

    override fun put(bundle: Bundle, key: String, value:  List<Account>) {
        bundle.putString(key ,json.b(wj.d_2(Account.serializer(), 0), value))
    }

    /**
     * Output must round-trip through parseValue, which applies Uri.decode before parsing.
     */
    override fun serializeAsValue(value: List<Account>): String {
        return Uri.encode(json.b(wj.d_2(Account.serializer(), 0), value))
    }
}
