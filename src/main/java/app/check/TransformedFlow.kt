package app.check

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.domain.models.AuthType

/**
 * A flow over [upstream] that maps its values by [kind]. 7: a Pair(login, auth type ordinal)
 * becomes Pair(login, AuthType), an unknown or missing ordinal giving NONE. 2: the values that are
 * not null (the order screen's bonuses once the server sent them). Other kinds join with their callers.
 */
class TransformedFlow(val upstream: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            7 -> upstream.collect { value ->
                val pair = value as Pair<*, *>
                val ordinal = pair.second as Int?
                collector.emit(Pair(pair.first, ordinal?.let { AuthType.entries.getOrNull(it) } ?: AuthType.NONE))
            }
            2 -> upstream.collect { value -> if (value != null) collector.emit(value) }
            else -> throw IllegalStateException("TransformedFlow kind $kind is not in the build")
        }
    }
}
