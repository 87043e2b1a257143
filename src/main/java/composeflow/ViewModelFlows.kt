package composeflow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects this flow while the composition stands, each value to block (app.shared.t_2.j0). */
@Composable
fun <T> Flow<T>.ObserveLifecycle(block: suspend (T) -> Unit) = t_2.j0(this, block)

/** The values of this flow, each mapped by mapper, as Compose state; initial until the first one (app.shared.t_2.k0). */
@Composable
fun <T, R> Flow<T>.rememberViewModelState(initial: R, mapper: (T) -> R): State<R> = t_2.k0(this, initial, mapper)
