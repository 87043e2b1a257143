package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The reset-process dialog as a composable: ExpireDialogKt's ExpireDialog in the current composition. */
@Composable
fun ExpireDialog(mapper: ResourceMapper, type: ProcessType, onConfirm: () -> Unit, onCancel: () -> Unit) =
    ExpireDialog(mapper, type, onConfirm, onCancel, currentComposer, 0)
