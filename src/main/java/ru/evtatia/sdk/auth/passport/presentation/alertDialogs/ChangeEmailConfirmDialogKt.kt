/*
 * Asks the user to confirm an email change by passing four localized strings and the two caller
 * callbacks to ConfirmDialogs.ResponsiveDialog. The dialog function keeps no state, so it is
 * visible only while the caller composes it. A private preview holds a remembered flag, sets it
 * from a centered button and composes the dialog while the flag is true.
 */
@file:JvmName("ChangeEmailConfirmDialogKt")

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
fun ChangeEmailConfirmDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    // stringResource resolves the texts on each composition, so they follow the current locale;
    // onAccept and onDecline go through unchanged as the confirm and dismiss handlers.
    ComposeHelpers.ResponsiveDialog(
        title = stringResource(R.string.auth_change_email_confirmation_dialog_title),
        message = stringResource(R.string.auth_change_email_confirmation_dialog_text),
        confirmLabel = stringResource(R.string.auth_change_email_confirmation_dialog_accept),
        dismissLabel = stringResource(R.string.auth_change_email_confirmation_dialog_decline),
        onConfirm = onAccept,
        onDismiss = onDecline
    )
}

// PREVIEW блок
@Composable
private fun ChangeEmailConfirmDialogPreview() {
    // Starts false, so the preview first shows only the button; remember keeps the flag across
    // recompositions.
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
                ActionButton(
                    title = "Показать диалог",
                    onClick = remember { { showDialog.value = true } }
                )
            }
        }

        // Reading the flag here recomposes this block when it changes; onAccept is empty, so only
        // decline sets the flag back to false.
        if (showDialog.value) {
            ChangeEmailConfirmDialog(
                onAccept = remember { {} },
                onDecline = remember { { showDialog.value = false } }
            )
        }
    }
}
