package app.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The sign-in SDK's helpers that tie a store's flows to a composition. */
object t_2 {

    /** Collects [flow] while this composition stands (restarted when the flow changes), each value to [block]. */
    @Composable
    fun <T> j0(flow: Flow<T>, block: suspend (T) -> Unit) {
        LaunchedEffect(flow) {
            flow.collect { block(it) }
        }
    }

    /** The values of [flow], each mapped by [map], as Compose state; [initial] until the first one. */
    @Composable
    fun <T, R> k0(flow: Flow<T>, initial: R, map: (T) -> R): State<R> {
        val mapped = remember(flow) { flow.map { map(it) } }
        return mapped.collectAsState(initial)
    }

    /** [j0] under the parameter names the country sheet passes: collects [source] into [callback]. */
    @Composable
    fun <T> ObserveLifecycle(source: Flow<T>, callback: suspend (T) -> Unit) = j0(source, callback)

    /** [k0] under the parameter names the country sheet passes: [source] mapped by [mapper], [initial] first. */
    @Composable
    fun <T, R> rememberViewModelState(source: Flow<T>, initial: R, mapper: (T) -> R): State<R> = k0(source, initial, mapper)
}
