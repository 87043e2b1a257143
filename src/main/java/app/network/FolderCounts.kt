package app.network

import app.models.FolderWithPointsCount
import app.points2.PointStore
import folders.TrackFolderDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * The folders a point can go in (the point screen's folder list), each with the number of points
 * in it, read again each time the points or folders table changes.
 */
class FolderCounts(private val pointStore: PointStore, private val folderDao: TrackFolderDao) : ContentSource {
    override val folders: Flow<List<FolderWithPointsCount>> =
        combine(
            folderDao.observeFolders(),
            pointStore.database.database.invalidationTracker.createFlow("points").map { pointStore.getAll() },
        ) { folders, points ->
            val counts = points.groupingBy { it.folderId }.eachCount()
            folders.map { FolderWithPointsCount(it, counts[it.id] ?: 0) }
        }
}
