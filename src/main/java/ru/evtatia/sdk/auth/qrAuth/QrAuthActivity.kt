package ru.evtatia.sdk.auth.qrAuth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavHost
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme

/**
 * The QR sign-in approval: a signed-in account (the access token of [createIntent]) looks at another device's
 * sign-in, whose process id that device showed as a QR code, and accepts or denies it on the sign-in service of the
 * setting account_base_url. Hosts QrAuthNavHost (info, success, failure screens): accepting ends with RESULT_OK,
 * closing or denying with RESULT_CANCELED, the failure screen's rescan with 200.
 */
class QrAuthActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val processId = intent.getStringExtra(EXTRA_PROCESS_ID)
        if (processId == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN)
        val baseUrl = getString(ru.obtavia.R.string.account_base_url)
        val config = Config(
            origin = Config.Origin.WALLET,
            authCenterClientId = "",
            processType = Config.ProcessType.LOGIN,
            accessToken = accessToken,
            host = baseUrl,
        )
        val component = QrAuthActivityComponent.create(baseUrl) { accessToken }
        val resourceMapper = ResourceMapper(this)
        setContent {
            AuthPassportSdkTheme {
                QrAuthNavHost(component, config, processId, resourceMapper)
            }
        }
    }

    companion object {
        const val EXTRA_PROCESS_ID = "ru.evtatia.sdk.auth.qrAuth.PROCESS_ID"
        const val EXTRA_ACCESS_TOKEN = "ru.evtatia.sdk.auth.qrAuth.ACCESS_TOKEN"

        /** Opens the approval of the sign-in [processId] (read from the other device's QR code) as the account of [accessToken]. */
        fun createIntent(context: Context, processId: String, accessToken: String): Intent =
            Intent(context, QrAuthActivity::class.java)
                .putExtra(EXTRA_PROCESS_ID, processId)
                .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
    }
}
