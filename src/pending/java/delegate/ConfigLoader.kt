package delegate

import ru.evtatia.sdk.kassa.payments.config.ConfigProvider
import ru.evtatia.sdk.kassa.payments.paymentOptionList.b1_2

/** Loads the payment SDK's config, then answers with the payment option list's loaded-config action. */
class ConfigLoader(private val configProvider: ConfigProvider) {
    suspend fun loadConfig(): Any {
        configProvider.loadConfig()
        return b1_2.a
    }
}
