/*
 * Shows a two-button confirmation dialog whose title, message and button labels all come from the
 * change-phone string resources, and hands each button to a caller callback. The dialog keeps no
 * state of its own: the caller controls whether it is visible by choosing whether to compose
 * ChangePhoneConfirmDialog at all. The preview does exactly that with a remembered flag.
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
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors as ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.ActionButton
import ui.ResponsiveDialog
import androidx.compose.ui.res.stringResource as getString

/**
 * The positive button forwards to onConfirm and the negative button to onDismiss. No autoDismiss
 * argument is passed, so ResponsiveDialog's default for it applies.
 */
@Composable
internal fun ChangePhoneConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ResponsiveDialog(
        title = getString(R.string.auth_change_phone_confirmation_dialog_title),
        message = getString(R.string.auth_change_phone_confirmation_dialog_text),
        positiveButtonText = getString(R.string.auth_change_phone_confirmation_dialog_accept),
        negativeButtonText = getString(R.string.auth_change_phone_confirmation_dialog_decline),
        onPositiveButtonClick = onConfirm,
        onNegativeButtonClick = onDismiss
    )
}

@Preview
@Composable
private fun ChangePhoneConfirmDialogPreview() {
    // The flag is remembered so it survives recomposition. It starts false, so the preview first
    // shows only the button.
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
        // The dialog is composed after Scaffold, inside the same theme, only while the flag is
        // true. onConfirm does nothing, so only the callback given as onDismiss clears the flag
        // again.
        if (dialogVisible) {
            ChangePhoneConfirmDialog(
                onConfirm = {},
                onDismiss = { dialogVisible = false }
            )
        }
    }
}
