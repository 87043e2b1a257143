package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The reset-process dialog (the composable form of ExpireDialogKt's ExpireDialog): the title and the action
 * from the string resources, the message from mapper.resetProcessDialog(type); the action calls onConfirm,
 * dismissing it onCancel.
 */
@Composable
fun ExpireDialog(mapper: ResourceMapper, type: ProcessType, onConfirm: () -> Unit, onCancel: () -> Unit) =
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.auth_reset_process_dialog_title)) },
        text = { Text(mapper.resetProcessDialog(type)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.auth_reset_process_dialog_action)) } },
    )
