/*
 * Asks the user to confirm a password change through ConfirmDialogs.ResponsiveDialog, filling the
 * title, message and both button labels from string resources and forwarding the caller's
 * callbacks. No state lives in the dialog function: it shows or hides according to whether the
 * caller composes it. The private preview wraps a Scaffold in ConfirmDialogs.ProvideTheme and
 * drives the dialog from a remembered Boolean.
 */
@file:JvmName("ChangePasswordConfirmDialogKt")

package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ConfirmDialogs as ComposeHelpers
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ConfirmDialogs as ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.ActionButton

@Composable
fun ChangePasswordConfirmDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    ComposeHelpers.ResponsiveDialog(
        title = stringResource(R.string.auth_change_password_confirmation_dialog_title),
        message = stringResource(R.string.auth_change_password_confirmation_dialog_text),
        confirmLabel = stringResource(R.string.auth_change_password_confirmation_dialog_accept),
        dismissLabel = stringResource(R.string.auth_change_password_confirmation_dialog_decline),
        onConfirm = onAccept,
        onDismiss = onDecline
    )
}

// PREVIEW БЛОК
@Composable
private fun ChangePasswordConfirmDialogPreview() {
    // Remembered so a recomposition keeps the value; false means the preview opens with the dialog
    // hidden.
    val showDialog = remember { mutableStateOf(false) }

    ThemeLocals.ProvideTheme {
        Scaffold { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(ThemeAccessors.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                // The click lambda sits inside remember so the button receives the same instance
                // on every recomposition.
                ActionButton(
                    title = "Показать диалог",
                    onClick = remember { { showDialog.value = true } }
                )
            }
        }

        // Composed as a sibling of the Scaffold inside the theme; the empty onAccept leaves the
        // flag true, so the dialog closes only through decline.
        if (showDialog.value) {
            ChangePasswordConfirmDialog(
                onAccept = remember { {} },
                onDecline = remember { { showDialog.value = false } }
            )
        }
    }
}
