// Written for the profile's change confirmations (ChangeEmailConfirmDialog, ChangePasswordConfirmDialog): the
// dialog and preview theme in the form their first text calls them (ComposeHelpers.ResponsiveDialog with its
// labels, ThemeLocals.ProvideTheme { }), over the built ui.ResponsiveDialog and the SDK's theme.
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.theme.AuthPassportSdkTheme

internal object ConfirmDialogs {

    /** A confirmation: [title] and [message], [confirmLabel] calls [onConfirm], [dismissLabel] [onDismiss]. */
    @Composable
    fun ResponsiveDialog(
        title: String,
        message: String,
        confirmLabel: String,
        dismissLabel: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) = ui.ResponsiveDialog(message, confirmLabel, dismissLabel, onConfirm, onDismiss, title)

    /** The SDK's theme around a preview's [content]. */
    @Composable
    fun ProvideTheme(content: @Composable () -> Unit) = AuthPassportSdkTheme(content)
}
