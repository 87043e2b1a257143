package app.points

import androidx.lifecycle.viewModelScope
import app.db.migrations.SchemeRepository
import app.formats.DateFormats
import app.map.overlay2.SortOrder
import app.models.DateRange
import app.models.FolderWithPointsCount
import app.models.PointWithFolderName
import app.models.PointsFilters
import app.points2.PointStore
import app.points2.deleteAll
import app.points2.getPoints
import app.network.SyncSource
import app.models.MapLatLng
import utils.distanceBetween
import app.tracks2.WorkDbTask
import app.ui6.ToggleViewModel
import folders.TrackFolderDao
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.obtavia.domain.models.Point

/**
 * The points screen: the folders with their point counts, and the points that the filters (folder,
 * search query, date range) let through, in the chosen sort order. Both lists are read again each
 * time the points or folders tables change.
 */
class TrackPointsViewModel(
    private val pointStore: PointStore,
    private val folderDao: TrackFolderDao,
    private val syncSource: SyncSource,
) : ToggleViewModel() {

    /** The folder, search query and date range the points list is filtered by; none at first. */
    @JvmField
    val filtersState = MutableStateFlow(PointsFilters(null, null, null))

    /** The points list's order; by creation date at first. */
    val sortOrder = MutableStateFlow(SortOrder.CREATION_DATE_ASC)

    /** The folders list's selected row, kept while a folder is shown (-1: none). */
    @JvmField
    var savedPosition = -1

    /** The points table (its database and helpers), for the delete-all coroutine ([PointsSyncCoroutine]). */
    val repository: SchemeRepository get() = pointStore.database

    /** Set once the screen's views are set up and its buttons may act. */
    var actionsAllowed = false

    /** Every stored point, read again on each change of the points table. */
    private val points: Flow<List<Point>> =
        pointStore.database.database.invalidationTracker.createFlow("points")
            .map { pointStore.database.getPoints().map { PointStore.toModel(it) } }

    /** Every folder with the number of points in it. */
    val folders: Flow<List<FolderWithPointsCount>> =
        combine(folderDao.observeFolders(), points) { folders, points ->
            val counts = points.groupingBy { it.folderId }.eachCount()
            folders.map { FolderWithPointsCount(it, counts[it.id] ?: 0) }
        }

    /** The points the filters let through, each with its folder's name ("" outside a folder). */
    val uiState: Flow<List<PointWithFolderName>> =
        combine(points, folderDao.observeFolders(), filtersState, sortOrder) { points, folders, filters, order ->
            val names = folders.associate { it.id to it.name }
            val query = filters.query?.trim().orEmpty()
            val shown = points.filter { point ->
                (filters.folder == null || point.folderId == filters.folder.id) &&
                    (query.isEmpty() || point.name.contains(query, ignoreCase = true)) &&
                    (filters.dateFilter == null || point.creationDate in filters.dateFilter)
            }
            val sorted = when (order) {
                SortOrder.NAME_ASC -> shown.sortedBy { it.name.lowercase() }
                SortOrder.CREATION_DATE_ASC -> shown.sortedBy { it.creationDate }
                SortOrder.DISTANCE_ASC -> sortByDistance(shown)
            }
            sorted.map { PointWithFolderName(it, names[it.folderId].orEmpty()) }
        }

    /**
     * The points nearest to the first location fix first (TrackSuspendBlock case 5's distance order,
     * as TrackListViewModel.sortByDistance orders the tracks); it waits for that fix.
     */
    suspend fun sortByDistance(points: List<Point>): List<Point> {
        val loc = syncSource.locations().first()
        return points.sortedBy { point -> distanceBetween(MapLatLng(loc.latitude, loc.longitude), point.toLatLng()) }
    }

    /** Replaces the filters by [transform] of the current ones, retried if they change meanwhile. */
    fun updateFilter(transform: PointsFilters.() -> PointsFilters) {
        filtersState.update { it.transform() }
    }

    /** The search query; null or blank shows every point. */
    fun setQuery(query: String?) = updateFilter { copy(query = query) }

    fun setSearchQuery(query: String?) = setQuery(query)

    /** The date range; null shows points of any date. */
    fun setDateRange(range: DateRange?) = updateFilter { copy(dateFilter = range) }

    /** Sets the date range the list is filtered by (the date dialog's show, PointsFragmentCoroutine 0). */
    fun setDateFilter(range: DateRange) = setDateRange(range)

    /**
     * The date range the date dialog shows: the filter's, or with none from the oldest point's creation
     * date to the newest's.
     */
    suspend fun startDateFlow(): DateRange =
        filtersState.value.dateFilter ?: DateRange(fetchEarliestPointTime(), fetchLatestPointTime())

    /** The creation date of the oldest point, or now when there is none. */
    suspend fun fetchEarliestPointTime(): Date =
        points.first().minOfOrNull { it.creationDate } ?: Date()

    /** The creation date of the newest point, or now when there is none. */
    suspend fun fetchLatestPointTime(): Date =
        points.first().maxOfOrNull { it.creationDate } ?: Date()

    /** Stores [point] in place of the stored point of its id. */
    suspend fun updatePoint(point: Point) = pointStore.save(point)

    /** Shows or hides the point: saves it with its visible flag switched. */
    fun togglePointVisibility(point: Point) {
        viewModelScope.launch { updatePoint(point.copy(visible = !point.visible)) }
    }

    /** Shows or hides the folder: saves its visible flag switched. */
    fun toggleFolderVisibility(folder: app.models.Folder) {
        viewModelScope.launch { folderDao.setVisible(folder.id, !folder.visible) }
    }

    /** Deletes every stored point. */
    fun deleteAllPoints() {
        viewModelScope.launch(Dispatchers.IO) {
            pointStore.database.deleteAll()
        }
    }

    /** Deletes these points, then calls [onDeleted] on the main thread. */
    fun deletePoints(points: Collection<Point>, onDeleted: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                points.forEach { pointStore.delete(it.id) }
            }
            onDeleted()
        }
    }

    /** The file name the GPX export was started with, until the picker's result ([FileResultCallback]) takes it. */
    @JvmField
    var exportName: String? = null

    /** Deletes the folder and the points in it, in one write transaction. */
    fun deleteFolder(folder: app.models.Folder) {
        viewModelScope.launch(Dispatchers.IO) {
            androidx.room.util.performSuspending(folderDao.database, false, true) { connection ->
                WorkDbTask(folder.id, 10).invoke(connection)
                WorkDbTask(folder.id, 8).invoke(connection)
            }
        }
    }

    companion object {
        /** The suggested name of an exported points file: points_ and the time stamp, .gpx. */
        @JvmStatic
        val exportGpxFileName: String
            get() {
                val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                return "points_" + DateFormats.fileNameFormat.format(now) + ".gpx"
            }
    }
}
