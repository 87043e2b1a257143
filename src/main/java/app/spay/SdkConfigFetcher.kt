/*
 * Loads the SDK configuration through the ConfigSource, mapping a Success to its data and a
 * Failure to null.
 */
package app.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPaySdkConfig
import app.ui.util.StringResolver

class SdkConfigFetcher(
    context: StringResolver,
    private val source: ConfigSource
) : PaymentObserver {
    suspend fun fetchConfig(): SPaySdkConfig? {
        return when (val response = source.loadConfig()) {
            is ContentResponse.Success -> response.data
            is ContentResponse.Failure -> null
        }
    }
}
