/*
 * Turns waterway graph rows from the waterways database into models. Each method runs one
 * read-only query through performSuspending with no transaction and copies the entity fields into
 * the model. The methods keep no state between calls, so they can be called in any order.
 */
package app.points2

import androidx.room.util.performSuspending
import app.models.MapLatLng
import app.models.WaterwayEdge
import app.models.WaterwayNode
import app.tracks2.WorkDbTask
import app.waterways.db.DatabaseHolder
import app.waterways.db.NearestNodeQuery
import app.waterways.db.WaterwayEdgeEntity
import app.waterways.db.WaterwayNodeEntity

/**
 * Reads the waterway graphs of the waterways database: the node of a graph nearest to a point, and
 * a graph's edges and nodes, as models.
 */
class TrackSource(val dao: DatabaseHolder) {

    /**
     * Passes the point's latitude and longitude to NearestNodeQuery for this graph; when the query
     * finds no row, the result is null.
     */
    suspend fun getSegment(graphId: String, point: MapLatLng): WaterwayNode? =
        (performSuspending(dao.database, true, false, NearestNodeQuery(graphId, point.latitude, point.longitude)) as WaterwayNodeEntity?)
            ?.let { WaterwayNode(it.graphId, it.id, it.latitude, it.longitude) }

    /**
     * WorkDbTask kind 5 returns the graph's edge rows. The unchecked cast is needed because
     * performSuspending returns an untyped result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getTracks(graphId: String): List<WaterwayEdge> =
        (performSuspending(dao.database, true, false, WorkDbTask(graphId, 5)) as List<WaterwayEdgeEntity>)
            .map { WaterwayEdge(it.graphId, it.nodeAid, it.nodeBid, it.weight) }

    /**
     * WorkDbTask kind 4 returns the graph's node rows, which are mapped the same way as in
     * getSegment.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRoutes(graphId: String): List<WaterwayNode> =
        (performSuspending(dao.database, true, false, WorkDbTask(graphId, 4)) as List<WaterwayNodeEntity>)
            .map { WaterwayNode(it.graphId, it.id, it.latitude, it.longitude) }
}
