// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.account), which the tree does not
// hold. Only the call NicknameInteractorImpl makes; the server calls behind it are not rebuilt (an interface, as only
// its callers are in the tree).
package ru.evtatia.sdk.auth.api.account

import ru.evtatia.sdk.auth.api.account.model.UserAccount

interface AccountRepository {
    /** Sets the account's shown name; the result is the updated account, or fails with a Failure. */
    suspend fun displayName(accessToken: String, displayName: String): Result<UserAccount>
}
