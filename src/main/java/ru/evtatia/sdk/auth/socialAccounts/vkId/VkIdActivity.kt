// Stand-in for a sign-in service (not rebuilt here): the activity finishes at once, cancelled.
package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.evtatia.sdk.auth.Config

/**
 * Stand-in for the VK ID sign-in screen: that outside sign-in service is not part of this build,
 * so the activity ends at once with RESULT_CANCELED (the caller treats it as a cancelled sign-in).
 */
class VkIdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        fun createIntent(context: Context, config: Config): Intent =
            Intent(context, VkIdActivity::class.java)
    }
}
