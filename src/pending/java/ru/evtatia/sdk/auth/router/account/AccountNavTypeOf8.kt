package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import c6.u0_2
import ru.evtatia.sdk.auth.api.model.Account
import xj.c_2

/** Navigation argument type for an optional account, stored as JSON. */
class AccountNavTypeOf8(
    nullable: Boolean,
    private val json: c_2
) : u0_2<Account?>(nullable) {

    /**
     * No string under the key gives null. The text came from put, so no URI decoding is needed.
     */
    override fun get(bundle: Bundle, key: String): Account? {
        return bundle.getString(key)?.let { json.a(it, mm.d_2.t(Account.serializer())) }
    }

    /**
     * Decodes with Uri.decode first, matching the Uri.encode in serializeAsValue.
     */
    override fun parseValue(value: String): Account? {
        return json.a(Uri.decode(value), mm.d_2.t(Account.serializer()))
    }

    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(key ,json.b(mm.d_2.t(Account.serializer()), value))
    }

    override fun serializeAsValue(value: Account?): String {
        return Uri.encode(json.b(mm.d_2.t(Account.serializer()), value))
    }
}
