package effects

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects this flow while the composition stands, each value to block (app.shared.t_2.j0). */
@Composable
fun <T> Flow<T>.ObserveLifecycle(block: suspend (T) -> Unit) = t_2.j0(this, block)

/** Collects flow while the composition stands, each value to block. */
@Composable
fun <T> CollectFlow(flow: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(flow, block)

/** The same collection, for a flow of one-off events. */
@Composable
fun <T> CollectEvents(flow: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(flow, block)

/** Collects flow while the composition stands, each value to block (as CollectFlow). */
@Composable
fun <T> ObserveFlow(flow: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(flow, block)
