package lifecycle

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Hands each notice that errorHolder emits to onNotice while the composition stands. */
@Composable
fun <T> ObserveLifecycle(errorHolder: Flow<T>, onNotice: suspend (T) -> Unit) = t_2.j0(errorHolder, onNotice)
