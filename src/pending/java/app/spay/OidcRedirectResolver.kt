/*
 * Exchanges stored credentials for a token and returns it in a redirect URL built on the current
 * OIDC stand, together with the credentials' state and nonce. The result is null if there are no
 * credentials or no token.
 */
package app.spay

import spay.seamlessAuth.core.data.model.OIDCStand

class OidcRedirectResolver(
    val tokenRepository: AuthRepository,
    val urlResolver: ParamStoreHolder,
) {
    suspend fun buildRedirectUrl(pActor: String, pError: String): ExchangeTokenModel? {
        val credentials = tokenRepository.loadCredentials() ?: return null
        val token = urlResolver.exchange(credentials, pError, pActor)?.token ?: return null
        val stand = PaymentUtils.formatBaseUrl(OIDCStand.getActualOIDCStand().url)
        return ExchangeTokenModel("$stand?token=$token", credentials.state, credentials.nonce)
    }
}
