/*
 * Screen event carrying an optional auth model and auth method, both defaulting to null.
 */
package app.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

internal data class StartSdkAuth(
    val authModel: AuthModel? = null, val authMethod: SdkAuthRequestBody.AuthMethod? = null
) : ShowScreenEventBase()
