/*
 * Adapts a flow collector. Each value emitted upstream is cast to a map from Long keys to
 * PointMetadata lists and converted by TrackQueryBuilder.toEntryList with the given mapper, and
 * the resulting list is passed to the delegate.
 */
package app.points2

import app.pipeline.FlowCollector

class MapRequestInvoker(
    val delegate: FlowCollector<Any?>,
    val mapper: TrackQueryBuilder,
    val kind: Int
) : FlowCollector<Any?> {
    // Every kind turns the map into a list and passes it on.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = TrackQueryBuilder.toEntryList(mapper, value as Map<Long, MutableList<PointMetadata>>)
                delegate.emit(list)
            }
            else -> {
                val list = TrackQueryBuilder.toEntryList(mapper, value as Map<Long, MutableList<PointMetadata>>)
                delegate.emit(list)
            }
        }
    }
}
