package observers

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Collects this flow while the composition stands, each value to block (app.shared.t_2.j0). */
@Composable
fun <T> Flow<T>.ObserveLifecycle(block: suspend (T) -> Unit) = t_2.j0(this, block)


/** Receives from this channel while the composition stands, each element to block. */
@Composable
fun <T> kotlinx.coroutines.channels.ReceiveChannel<T>.ObserveLifecycle(block: suspend (T) -> Unit) {
    val flow = androidx.compose.runtime.remember(this) { receiveAsFlow() }
    t_2.j0(flow, block)
}
