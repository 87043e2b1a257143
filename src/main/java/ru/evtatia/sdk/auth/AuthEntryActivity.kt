package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthProcessMapper
import ru.evtatia.sdk.auth.router.auth.AuthNavHost
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme

/**
 * The sign-in activity: it hosts the sign-in flow's screens over [component], whose stores call the sign-in
 * service of the setting account_base_url, and answers RESULT_OK with the access token and the account once the
 * flow finishes (finishWithResult, as the nav host calls it), RESULT_CANCELED when the process is cancelled.
 * Its content is the nav host (router.auth.AuthNavHost) in the SDK's theme: it starts on the loading screen and
 * shows the screen of each step the service gives. The process to run is the intent's EvtaTiaAuth.EXTRA_PROCESS_TYPE
 * (a sign-in, LOGIN, when it names none).
 */
class AuthEntryActivity : ComponentActivity() {

    lateinit var component: AuthEntryActivityComponent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = AuthEntryActivityComponent.create(getString(ru.obtavia.R.string.account_base_url))
        val processType = intent.getStringExtra(EvtaTiaAuth.EXTRA_PROCESS_TYPE)?.let { Config.ProcessType.valueOf(it) } ?: Config.ProcessType.LOGIN
        val config = Config(origin = Config.Origin.WALLET, authCenterClientId = "", processType = processType,
            host = getString(ru.obtavia.R.string.account_base_url))
        val data = ResultData()
        val mapper = ResourceMapper(this)
        setContent {
            AuthPassportSdkTheme {
                AuthNavHost(component, config, data, RemoteConfig(), AuthProcessMapper(), mapper)
            }
        }
    }

    /** Ends the flow: [result] is the access token of the signed-in [account]. */
    fun finishWithResult(result: String, account: UserAccount) {
        setResult(
            RESULT_OK,
            Intent().putExtra(EXTRA_ACCESS_TOKEN, result)
                .putExtra(EXTRA_ACCOUNT, Json.encodeToString(UserAccount.serializer(), account)),
        )
        finish()
    }

    /** Ends the flow with no account. */
    fun cancelProcess() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "ru.evtatia.sdk.auth.ACCESS_TOKEN"
        const val EXTRA_ACCOUNT = "ru.evtatia.sdk.auth.ACCOUNT"

        /** The account of a RESULT_OK answer. */
        fun account(data: Intent): UserAccount? =
            data.getStringExtra(EXTRA_ACCOUNT)?.let { Json.decodeFromString(UserAccount.serializer(), it) }
    }
}
