package effects

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Hands each event of errorHolder (a notice to show) to handleErrorEvent while the composition stands. */
@Composable
fun <T> VerificationOnSuccessErrorEffect(errorHolder: Flow<T>, handleErrorEvent: suspend (T) -> Unit) =
    t_2.j0(errorHolder, handleErrorEvent)
