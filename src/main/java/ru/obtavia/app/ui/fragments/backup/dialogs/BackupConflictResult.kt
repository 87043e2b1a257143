package ru.obtavia.app.ui.fragments.backup.dialogs

import backup.BackupConflictClickListener

/**
 * Carries out the strategy the user chose for a backup conflict through backup.BackupConflictClickListener,
 * which closes the dialog: CONFLICT_STRATEGY_LOCAL keeps this device's data (its kind 2, a hard backup
 * overwrites the cloud copy), CONFLICT_STRATEGY_REMOTE keeps the cloud's (kind 1, a restore replaces the local
 * data). Any other value only closes the dialog (kind 0).
 */
fun BackupConflictDialog.saveResult(strategy: String) {
    val kind = when (strategy) {
        "CONFLICT_STRATEGY_LOCAL" -> 2
        "CONFLICT_STRATEGY_REMOTE" -> 1
        else -> 0
    }
    BackupConflictClickListener(this, kind).onClick(null)
}
