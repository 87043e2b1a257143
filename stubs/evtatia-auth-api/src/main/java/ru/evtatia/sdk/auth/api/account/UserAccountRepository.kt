// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.account), which the tree does not
// hold. The account an access token signs in, as the sign-in service gives it, or a Failure.
package ru.evtatia.sdk.auth.api.account

import org.json.JSONObject
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.UserAccount

class UserAccountRepository(private val client: AuthApiClient) {

    suspend fun account(accessToken: String): Result<UserAccount> =
        client.get("auth/v1/account", accessToken).mapCatching { it.toAccount() }

    private fun JSONObject.toAccount() = UserAccount(
        uid = getString("uid"),
        emailInfo = EmailInfo(optString("email").ifEmpty { null }),
        phoneInfo = PhoneInfo(optString("phone").ifEmpty { null }),
        displayNameInfo = DisplayNameInfo(optString("displayName").ifEmpty { null }),
        passwordInfo = PasswordInfo(),
        avatarInfo = AvatarInfo(),
        languageInfo = LanguageInfo(),
    )
}
