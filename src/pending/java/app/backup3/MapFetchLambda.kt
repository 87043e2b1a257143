/*
 * Supplies flow-producing bodies for MapViewModel, with caseId choosing the source for each
 * upstream value. Cases 0, 1 and 2 open Room queries on the remoteSchemes, points and
 * replacement_colors tables, which emit again when those tables change. Case 3 chooses between a
 * fixed SchemeMarkerState flow and a combination that reuses case 0, and any other id relays the
 * scheme holder. As shown for case 0, an instance is passed to transformLatest, which cancels the
 * running body when a new input arrives.
 */
package app.backup3

import androidx.room.CoroutinesRoom
import app.check.FlowTask
import app.check.MappingCollector
import app.db.migrations.BoundsQueryFunction
import app.map.overlay.SchemeMarkerState
import app.models.BoundingBox
import app.network.MergeListsJob
import app.points2.SyncStepB0
import app.tracks2.WorkDbTask
import app.ui3.LaunchedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import app.spay.ss

// Latest-value transforms of MapViewModel; caseId picks which flow is emitted for each input.
internal class MapFetchLambda(private val caseId: Int, private val owner: MapViewModel) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        input: Any?
    ) {
        when (caseId) {
            0 -> {
                val bounds = input as BoundingBox
                val drainer = owner.itemRepository.settings.session
                // Bounds go to the query in south, north, west, east order, and the tables array
                // tells Room which invalidations re-run the query.
                val flow = CoroutinesRoom.createFlow(
                    drainer.session,
                    false,
                    arrayOf("remoteSchemes"),
                    BoundsQueryFunction(
                        bounds.south,
                        bounds.north,
                        bounds.west,
                        bounds.east
                    )
                )
                flow.collect(ss(collector, 17))
            }
            1 -> {
                // A null box skips the points query and emits a single empty list.
                val bounds = input as BoundingBox?
                val func: Flow<Any?>
                if (bounds != null) {
                    // Unlike case 0, this query also receives store.db.
                    val store = owner.pointRepository.store
                    val func2 = SyncStepB0(
                        CoroutinesRoom.createFlow(
                            store.db.db,
                            false,
                            arrayOf("points"),
                            BoundsQueryFunction(
                                bounds.south,
                                bounds.north,
                                bounds.west,
                                bounds.east,
                                store.db
                            )
                        ), store, 2
                    )
                    func = func2
                } else {
                    func = FlowTask(emptyList<Any?>(), 2)
                }
                // Room flows do not complete on their own, so emitAll keeps running until the body
                // is cancelled.
                collector.emitAll(func)
            }
            2 -> {
                val str = input as String
                val source = owner.colorMapper.source
                val flow = CoroutinesRoom.createFlow(
                    source.dao.db,
                    false,
                    arrayOf("replacement_colors"),
                    WorkDbTask(
                        str,
                        12
                    )
                )
                // The colors query is keyed by the input string, and its rows pass through ss and
                // MappingCollector before reaching the collector.
                flow.collect(ss(MappingCollector(collector, 9), source, 10))
            }
            3 -> {
                val boolean = input as Boolean
                val func4: Flow<Any?>
                // When the flag is false, only the fixed SchemeMarkerState flow is emitted. When
                // it is true, results from case 0 over stateFlow are merged with useCases.updates,
                // and combine waits until both flows have emitted once.
                if (!boolean) {
                    func4 = FlowTask(SchemeMarkerState, 2)
                } else {
                    func4 = combine(
                        LaunchedFlow(
                            owner.stateFlow,
                            3
                        ).transformLatest(MapFetchLambda(0, owner)),
                        owner.useCases.updates,
                        MergeListsJob(3, null, 1)
                    )
                }
                collector.emitAll(func4)
            }
            else -> {
                // Every caseId other than 0 to 3 ignores the input and relays schemeHolder.
                collector.emitAll(
                    LaunchedFlow(
                        owner.schemeHolder,
                        2
                    )
                )
            }
        }
    }
}
