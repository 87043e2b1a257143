/*
 * Passes a title from auth_reset_process_dialog_title, the text mapper.resetProcessDialog returns
 * for type, an action label and the onConfirm and onCancel callbacks to a_2.g inside a restart
 * group, skipping the call when every argument's field in dirty reads as unchanged.
 */
@file:JvmName("ExpireDialogKt")

package ru.evtatia.sdk.auth.ui.compose

import app.compose.util.a_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper

public fun ExpireDialog(
    mapper: ResourceMapper,
    type: ProcessType,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-459879782)
    var dirty = if (changed and 6 == 0) {
        (if (composerImpl.changedInstance(mapper)) 4 else 2) or changed
    } else {
        changed
    }

    if (changed and 0x30 == 0) {
        dirty = dirty or if (composerImpl.changed(type)) 32 else 16
    }

    if (changed and 0x180 == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onConfirm)) 256 else 128
    }

    if (changed and 0xc00 == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onCancel)) 2048 else 1024
    }

    // Mask 0x493 keeps bit 0 and the low bit of each field, so 1170 needs 2, 16, 128 and 1024
    // (what a false changed() or changedInstance() writes) with bit 0 clear.
    if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The flags argument moves the onConfirm field from bits 7-9 to 22-24 and the onCancel
        // field from bits 10-12 to 28-30; the mapper and type fields are not forwarded.
        a_2.g(
            null,
            a_2.R(composerImpl, R.string.auth_reset_process_dialog_title),
            mapper.resetProcessDialog(type),
            a_2.R(composerImpl, R.string.auth_reset_process_dialog_action),
            null,
            false,
            false,
            onConfirm,
            null,
            onCancel,
            composerImpl,
            (dirty shl 15 and 0x1c00000) or (dirty shl 18 and 0x70000000),
            369
        )
    }

    // A non-null scope replays the call with the same arguments and bit 0 of changed set, so the
    // skip test above cannot pass on that replay.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            ExpireDialog(mapper, type, onConfirm, onCancel, restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
        }
    }
}
