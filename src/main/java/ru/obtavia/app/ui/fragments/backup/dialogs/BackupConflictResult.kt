package ru.obtavia.app.ui.fragments.backup.dialogs

import app.auth2.BackupScheduler
import app.ui.helpers.ViewUtils

/**
 * Carries out the strategy the user chose for a backup conflict and closes the dialog:
 * CONFLICT_STRATEGY_LOCAL keeps this device's data (a hard backup overwrites the cloud copy),
 * CONFLICT_STRATEGY_REMOTE keeps the cloud's (a restore replaces the local data), as
 * backup.BackupConflictClickListener's kinds 2 and 1 do. Any other value only closes the dialog.
 */
fun BackupConflictDialog.saveResult(strategy: String) {
    when (strategy) {
        "CONFLICT_STRATEGY_LOCAL" -> BackupScheduler.scheduleHardBackup(requireContext())
        "CONFLICT_STRATEGY_REMOTE" -> BackupScheduler.scheduleRestore(requireContext())
    }
    ViewUtils.goBack(this)
}
