package ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * A two-button alert dialog (title left out when null). With autoDismiss it closes itself when
 * a button or a tap outside is used; otherwise the caller removes it, and a tap outside counts as
 * the negative button.
 */
@Composable
fun ResponsiveDialog(
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    title: String? = null,
    autoDismiss: Boolean = false
) {
    var visible by remember { mutableStateOf(true) }
    if (!visible) return
    val close = { if (autoDismiss) visible = false }
    AlertDialog(
        onDismissRequest = { close(); onNegativeButtonClick() },
        title = title?.let { { Text(text = it, style = ThemeAccessors.textStyle.title3) } },
        text = { Text(text = message, style = ThemeAccessors.textStyle.body) },
        confirmButton = {
            TextButton(onClick = { close(); onPositiveButtonClick() }) { Text(text = positiveButtonText) }
        },
        dismissButton = {
            TextButton(onClick = { close(); onNegativeButtonClick() }) { Text(text = negativeButtonText) }
        },
        backgroundColor = ThemeAccessors.colors.card
    )
}

/** The same dialog, shown while onShowDialog is true. */
@Composable
fun AppDialog(
    title: String?,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onShowDialog: Boolean,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    if (onShowDialog) {
        ResponsiveDialog(
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            onPositiveButtonClick = onPositiveClick,
            onNegativeButtonClick = onNegativeClick,
            title = title
        )
    }
}
