package app.points2

import app.entities.RemoteSchemeEntity
import app.mappers.toModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of remoteSchemes rows as schemes: [kind] 0 maps a list of rows, 1 a single row (or null).
 */
class RemoteSchemesFlow(private val flow: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { rows ->
            collector.emit(
                when (kind) {
                    0 -> (rows as List<*>).map { (it as RemoteSchemeEntity).toModel() }
                    else -> (rows as RemoteSchemeEntity?)?.toModel()
                }
            )
        }
    }
}
