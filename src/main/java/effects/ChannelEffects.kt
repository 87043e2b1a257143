package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.shared.t_2
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

/** Takes this channel's values while the composition stands, each to block (as Flow.ObserveLifecycle). */
@Composable
fun <T> ReceiveChannel<T>.ObserveLifecycle(block: suspend (T) -> Unit) {
    val flow = remember(this) { receiveAsFlow() }
    t_2.j0(flow, block)
}
