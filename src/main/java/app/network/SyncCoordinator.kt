/*
 * Implements SyncSource on top of a local points database and the object returned by
 * gateway.loadDriveType(), which lists, removes, updates and adds remote backup files. A failed
 * remote listing is returned unchanged as Failure2. Backup file names carry a numeric version
 * before the first dot, and that version drives both the cleanup and the latest-file choice. Track
 * sync resolves a TrackStorage from Koin by the drive type's name.
 */
package app.network

import location.TrackStorage
import app.drive.DriveTypeRepository
import app.models.ApiResult
import app.models.BackupNotFound
import app.models.DriveFile
import app.models.Failure2
import app.models.Success
import app.points2.PointsRepository
import app.sync.SyncSource
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class SyncCoordinator(
    val store: PointsRepository,
    private val gateway: DriveTypeRepository
) : SyncSource {

    /**
     * A failed remote listing is returned as is and the local check is discarded; currentPageName
     * is always null here.
     */
    override suspend fun loadStatus(): ApiResult<SyncListener> {
        val hasLocalData = store.database.dataDao().hasAnyData()

        return when (val remoteResult = gateway.loadDriveType().getRoutes()) {
            is Failure2 -> remoteResult
            is Success -> Success(
                SyncListener(
                    hasLocalData = hasLocalData,
                    isRemoteEmpty = remoteResult.data.isEmpty(),
                    currentPageName = null
                )
            )
        }
    }

    /**
     * saveTrack runs only after fetchTracks succeeds; a failed token fetch is returned without
     * touching the token.
     */
    override suspend fun loadDriveType(): ApiResult<Unit> {
        val driveType = gateway.driveTypeSource.getDriveType()
        // Each drive type has its own provider, registered under the type's name.
        val provider = GlobalContext.get().get<TrackStorage>(named(driveType.name))

        return when (val result = provider.fetchTracks()) {
            is Failure2 -> result
            is Success -> Success(provider.saveTrack(result.value))
        }
    }

    /**
     * Removes each listed file whose name starts with a numeric version other than excluded. With
     * excluded 3, "2.json" and "4.json" are removed, while "3.json" and "notes.txt" (no numeric
     * prefix) stay.
     */
    override suspend fun loadPagesExcluding(excluded: Int): ApiResult<Unit> =
        gateway.loadDriveType().let { route ->
            when (val result = route.getRoutes()) {
                is Failure2 -> result
                is Success ->
                    route.removeRoutes(result.data
                        .map { it to it.name.split('.').firstOrNull()?.toIntOrNull() }
                        .filter { it.second != null && it.second != excluded }
                        .mapTo(ArrayList()) { it.first }
                    )
            }
        }

    override suspend fun saveItem(file: DriveFile): ApiResult<String> =
        gateway.loadDriveType().updateRoute(file)

    /**
     * A name without a numeric prefix gets version 0, ties keep the first file listed, and an
     * empty listing gives BackupNotFound. Names "2.db", "10.db" and "x.db" give versions 2, 10 and
     * 0, so "10.db" is returned.
     */
    override suspend fun findLatestItem(): ApiResult<DriveFile> =
        gateway.loadDriveType().let { route ->
            when (val result = route.getRoutes()) {
                is Failure2 -> result
                is Success ->
                    result.data
                        // The version is the numeric prefix of the file name.
                        .map { DriveFile(it.name, it.id, it.name.split('.').firstOrNull()?.toIntOrNull() ?: 0) }
                        .maxByOrNull { it.version }
                        ?.let { Success(it) }
                        ?: Failure2(BackupNotFound.INSTANCE)
            }
        }

    override suspend fun lookupByName(name: String): ApiResult<Unit> =
        gateway.loadDriveType().addRoute(name, true)
}
