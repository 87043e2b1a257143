package app.drive.transfer

import app.models.ApiResult

/*
 * The use-case calls of the two drive repositories, as BackupWorker and RestoreWorker make them.
 * Their bodies (BackupStatusCheck, BackupTask kind 0) answer with the results' Success or failure,
 * which are ApiResults.
 */

/** Runs one backup: [isHardBackup] uploads even unchanged data, over a newer remote copy too. */
suspend operator fun BackupRepository.invoke(isHardBackup: Boolean): ApiResult<*> =
    BackupStatusCheck(this, isHardBackup)() as ApiResult<*>

/** Restores the drive backup: [replaceUserData] replaces the local points instead of adding to them. */
suspend operator fun PointsSyncRepository.invoke(replaceUserData: Boolean): ApiResult<*> =
    BackupTask(this, replaceUserData)() as ApiResult<*>
