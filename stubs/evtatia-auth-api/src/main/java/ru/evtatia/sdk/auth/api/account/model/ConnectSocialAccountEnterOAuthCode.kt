// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// The step of binding an outside account: sign in at oauthService with oauthCodeParameters, then send its code.
package ru.evtatia.sdk.auth.api.account.model

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

data class ConnectSocialAccountEnterOAuthCode(
    val oauthService: OauthServiceProvider,
    val oauthCodeParameters: OauthCodeParameters?,
) : Process
