/*
 * Shows a confirmation dialog about opening a social account for a given OauthServiceProvider.
 * toSocialAccountName turns the provider into a display name, which is substituted into a
 * formatted string resource used as the message. The two buttons call the caller's callbacks.
 * Unlike the change-phone dialog, this one passes no title and sets autoDismiss = true. A preview
 * composes the dialog behind a remembered flag that a button sets and the dismiss callback clears.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors as ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.ActionButton
import ui.ResponsiveDialog
import androidx.compose.ui.res.stringResource as getFormattedString
import androidx.compose.ui.res.stringResource as getString

/**
 * The provider changes only the message text, while both button labels are fixed resources.
 * Closing is left to ResponsiveDialog through autoDismiss together with the two callbacks.
 */
@Composable
internal fun OpenSocialAccountDialog(
    provider: OauthServiceProvider,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // getFormattedString and getString are both aliases of stringResource. Here the vararg
    // overload inserts the provider name into the title resource, which is shown as the message.
    ResponsiveDialog(
        message = getFormattedString(
            R.string.auth_social_account_dialog_title,
            provider.toSocialAccountName()
        ),
        positiveButtonText = getString(R.string.auth_social_account_dialog_positive_button),
        negativeButtonText = getString(R.string.auth_social_account_dialog_negative_button),
        autoDismiss = true,
        onPositiveButtonClick = onConfirm,
        onNegativeButtonClick = onDismiss
    )
}

/**
 * This is Composable because it reads string resources. SBER, VK and ESIA each map to their own
 * resource. Any other provider falls into else and yields an empty string, so the message is then
 * formatted with an empty name.
 */
@Composable
private fun OauthServiceProvider.toSocialAccountName(): String =
    when (this) {
        OauthServiceProvider.SBER -> getString(R.string.auth_social_account_sber)
        OauthServiceProvider.VK -> getString(R.string.auth_social_account_vk)
        OauthServiceProvider.ESIA -> getString(R.string.auth_social_account_esia)
        else -> ""
    }

@Preview
@Composable
private fun OpenSocialAccountDialogPreview() {
    var dialogVisible by remember { mutableStateOf(false) }

    AuthPassportSdkTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeLocals.backgroundColor(), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать диалог",
                    onClick = {
                        dialogVisible = true
                    }
                )
            }
        }
        // SBER is passed so the formatted message shows a resolved provider name. onConfirm is a
        // no-op, and only onDismiss resets the flag.
        if (dialogVisible) {
            OpenSocialAccountDialog(
                provider = OauthServiceProvider.SBER,
                onConfirm = {},
                onDismiss = { dialogVisible = false }
            )
        }
    }
}
