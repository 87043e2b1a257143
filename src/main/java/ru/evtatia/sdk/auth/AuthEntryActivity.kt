package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent

/**
 * The sign-in activity: it hosts the sign-in flow's screens over [component], whose stores call the sign-in
 * service of the setting account_base_url, and answers RESULT_OK with the access token and the account once the
 * flow finishes (finishWithResult, as the nav host calls it), RESULT_CANCELED when the process is cancelled.
 * The screens' composables and their nav host (router.auth.AuthNavHost) are still pending: none is shown yet.
 */
class AuthEntryActivity : ComponentActivity() {

    lateinit var component: AuthEntryActivityComponent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = AuthEntryActivityComponent.create(getString(ru.obtavia.R.string.account_base_url))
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
