// Stand-in for a sign-in service (not rebuilt here): the activity finishes at once, cancelled.
package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters

/**
 * Stand-in for the Sber ID sign-in screen: that outside sign-in service is not part of this build,
 * so the activity ends at once with RESULT_CANCELED (a cancelled sign-in).
 */
class SberIdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            config: Config,
            parameters: SberOauthCodeParameters,
            returnUrl: String,
            openSberIdDialogText: String?,
        ): Intent = Intent(context, SberIdActivity::class.java).putExtra("returnUrl", returnUrl)
    }
}
