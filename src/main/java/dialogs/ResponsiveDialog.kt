package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * A question with two answers: confirm and cancel. Tapping outside or back dismisses it when isCancelable
 * (onDismissRequest).
 */
@Composable
fun ResponsiveDialog(
    title: String,
    message: String,
    cancel: String,
    confirm: String,
    isCancelable: Boolean,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    title = { Text(title) },
    text = { Text(message) },
    confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
    dismissButton = { TextButton(onClick = onCancel) { Text(cancel) } },
    properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable),
)
