package app.sync

import app.models.ApiResult
import app.network.SyncListener
import app.models.DriveFile

/**
 * The backup drive as the backup and restore steps see it (implemented by
 * app.network.SyncCoordinator).
 */
interface SyncSource {
    /** Whether local data and a remote backup exist. */
    suspend fun loadStatus(): ApiResult<SyncListener>

    /** Takes the chosen drive's token and then clears it. */
    suspend fun loadDriveType(): ApiResult<Unit>

    /** Removes every remote backup whose version is not [excluded]. */
    suspend fun loadPagesExcluding(excluded: Int): ApiResult<Unit>

    /** Downloads [file]; the success carries the local path. */
    suspend fun saveItem(file: DriveFile): ApiResult<String>

    /** The remote backup with the highest version, or Failure2(BackupNotFound). */
    suspend fun findLatestItem(): ApiResult<DriveFile>

    /** Uploads the file at the path [name]. */
    suspend fun lookupByName(name: String): ApiResult<Unit>
}
