package app.sync

import app.models.AppEventBase
import app.models.DriveFile

/**
 * The backup drive as the backup and restore steps see it (implemented by
 * app.network.SyncCoordinator). Each call gives a Success or a Failure2.
 */
interface SyncSource {
    /** Whether local data and a remote backup exist, as app.network.SyncListener. */
    suspend fun loadStatus(): AppEventBase

    /** Takes the chosen drive's token and then clears it. */
    suspend fun loadDriveType(): AppEventBase

    /** Removes every remote backup whose version is not [excluded]. */
    suspend fun loadPagesExcluding(excluded: Int): AppEventBase

    /** Downloads [file]; the success carries the local path. */
    suspend fun saveItem(file: DriveFile): AppEventBase

    /** The remote backup with the highest version, or Failure2(BackupNotFound). */
    suspend fun findLatestItem(): AppEventBase

    /** Uploads the file at the path [name]. */
    suspend fun lookupByName(name: String): AppEventBase
}
