/*
 * Declares a Retrofit suspend GET that fetches the SDK's remote config, sending the caller's
 * language in the Accept-Language header and wrapping the response in Result.
 */
package ru.evtatia.sdk.kassa.payments.api.config

import retrofit2.http.GET
import retrofit2.http.Header
import ru.evtatia.sdk.kassa.payments.api.model.config.GetConfigResponse

internal interface RemoteConfigApi {
    @GET("/api/merchant-profile/v1/remote-config/msdk")
    suspend fun fetchRemoteConfig(
        @Header("Accept-Language") acceptLanguage: String
    ): Result<GetConfigResponse>
}
