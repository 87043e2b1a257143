package app.points2

import app.db.migrations.Point2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: each point row of [upstream] (or null) as a domain Point (PointStore.toModel). */
class MappedPointsFlow(
    private val upstream: Flow<Any?>,
    @Suppress("unused") private val store: PointStore,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect { row -> collector.emit((row as Point2?)?.let { PointStore.toModel(it) }) }
            else -> throw IllegalStateException("MappedPointsFlow kind $kind")
        }
    }
}
