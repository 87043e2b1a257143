package app.storage

import app.db.migrations.Point2
import app.models.Folder
import app.models.PointWithFolderName
import app.points2.PointStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over the points database's rows that maps them by [kind]. 1: the rows of a folder's points
 * with the folders (WorkDbTask 15: each point with its list of folders) become the points with the
 * name of their folder ("" when it is not among them). Other kinds join with their callers.
 */
class StoreFlow(
    private val upstream: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") store: PointStore,
    private val kind: Int,
) : Flow<List<PointWithFolderName>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<PointWithFolderName>>) {
        check(kind == 1) { "StoreFlow kind $kind is not in the build" }
        upstream.collect { value ->
            val rows = value as Map<Point2, List<Folder>>
            collector.emit(rows.map { (entity, folders) ->
                PointWithFolderName(PointStore.toModel(entity), folders.firstOrNull { it.id == entity.folderId }?.name ?: "")
            })
        }
    }
}
