/*
 * Shows a confirmation dialog for unbinding a social account, where the caller supplies only the
 * title and the two click handlers, and the message and button labels come from string resources.
 * It passes onShowDialog as true, so callers control visibility by composing it conditionally. The
 * preview does this with a remembered flag that the button sets and the negative action clears.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.kassa.payments.api.ShowDialogButton
import ui.AppDialog

@Composable
fun UnbindSocialAccountDialog(
    title: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Clicks are forwarded unchanged, and this composable keeps no state of its own, so hiding the
    // dialog after a click is left to the caller.
    AppDialog(
        title = title,
        message = stringResource(R.string.auth_unbind_social_account_dialog_message),
        positiveButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_positive),
        negativeButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_negative),
        onShowDialog = true,
        onPositiveClick = onPositiveClick,
        onNegativeClick = onNegativeClick
    )
}

@Preview
@Composable
private fun UnbindSocialAccountDialogPreview() {
    // Starts as false, so the preview first shows only the button.
    var showDialog by remember { mutableStateOf(false) }
    ProvideTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(backgroundColor(AppTheme)),
                contentAlignment = Alignment.Center
            ) {
                ShowDialogButton(text = "Показать диалог", onClick = {
                    showDialog = true
                })
            }
        }

        if (showDialog) {
            // The positive callback does nothing here, so in the preview only the negative button
            // hides the dialog again.
            UnbindSocialAccountDialog("title", {}, { showDialog = false })
        }
    }
}
