package app.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPaySdkConfig

/**
 * Where SdkConfigFetcher loads the payment screens' configuration from.
 */
interface ConfigSource {
    suspend fun loadConfig(): ContentResponse<SPaySdkConfig>
}
