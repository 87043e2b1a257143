package ru.evtatia.sdk.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthProcessMapper
import ru.evtatia.sdk.auth.router.account.AccountNavHost
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme

/**
 * The account activity (its component is AccountEntryActivityComponent): it hosts the account flow's nav host
 * (router.account.AccountNavHost) in the SDK's theme, which starts on the profile of the signed-in account
 * (the intent's access token, and its account when known, else loaded from the sign-in service of the setting
 * account_base_url). Back from the profile answers RESULT_OK with the account under "userAccount" when it was
 * changed, RESULT_CANCELED otherwise.
 */
class AccountEntryActivity : ComponentActivity() {

    lateinit var component: AccountEntryActivityComponent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accessToken = checkNotNull(intent.getStringExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN))
        val host = getString(ru.obtavia.R.string.account_base_url)
        component = AccountEntryActivityComponent.create(host, accessToken)
        val config = Config(origin = Config.Origin.WALLET, authCenterClientId = "", processType = Config.ProcessType.LOGIN,
            accessToken = accessToken, host = host)
        val account = AuthEntryActivity.account(intent)
        val data = ResultData()
        val mapper = ResourceMapper(this)
        setContent {
            AuthPassportSdkTheme {
                AccountNavHost(component, config, account, data, RemoteConfig(), AuthProcessMapper(), mapper)
            }
        }
    }

    companion object {
        /** Opens the profile of the account signed in with [accessToken] ([account], when the caller has it). */
        fun createIntent(context: Context, accessToken: String, account: UserAccount?): Intent =
            Intent(context, AccountEntryActivity::class.java).putExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN, accessToken)
                .apply { account?.let { putExtra(AuthEntryActivity.EXTRA_ACCOUNT, Json.encodeToString(UserAccount.serializer(), it)) } }
    }
}
