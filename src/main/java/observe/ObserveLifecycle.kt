package observe

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects this flow while the composition stands, each value to block (app.shared.t_2.j0). */
@Composable
fun <T> Flow<T>.ObserveLifecycle(block: suspend (T) -> Unit) = t_2.j0(this, block)
