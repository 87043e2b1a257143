package app.drive.transfer

import app.models.AppEventBase

/** Runs one backup (BackupWorker): [isHardBackup] uploads even unchanged data over a newer remote copy. */
suspend operator fun BackupRepository.invoke(isHardBackup: Boolean): AppEventBase =
    BackupStatusCheck(this, isHardBackup)()

/** Restores the drive backup (RestoreWorker): [replaceUserData] replaces the local points instead of adding to them. */
suspend operator fun PointsSyncRepository.invoke(replaceUserData: Boolean): AppEventBase =
    BackupTask(this, replaceUserData)() as AppEventBase
