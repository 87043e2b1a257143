package observers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** The values of this flow, each mapped by map, as Compose state; initial until the first one (app.shared.t_2.k0). */
@Composable
fun <T, R> Flow<T>.rememberViewModelState(initial: R, map: (T) -> R): State<R> = t_2.k0(this, initial, map)
