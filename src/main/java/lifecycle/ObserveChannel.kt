package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.shared.t_2
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

/** Hands each notice that the errorHolder channel receives to onNotice while the composition stands. */
@Composable
fun <T> ObserveLifecycle(errorHolder: ReceiveChannel<T>, onNotice: suspend (T) -> Unit) {
    val flow = remember(errorHolder) { errorHolder.receiveAsFlow() }
    t_2.j0(flow, onNotice)
}
