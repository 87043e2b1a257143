package ru.evtatia.sdk.auth.passport.presentation

import android.content.Intent
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.account.model.UserAccount

/**
 * Puts [account] into the result intent under [name] as JSON, the form the account routes carry it
 * in (UserAccountNavType); a null account is written as the JSON text null.
 */
internal fun Intent.putExtra(name: String, account: UserAccount?): Intent =
    putExtra(name, Json.encodeToString(UserAccount.serializer().nullable, account))
