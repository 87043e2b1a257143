package app.collect

import androidx.fragment.app.Fragment
import app.spay.NoCardUiState
import app.spay.ViewBindingHolder
import app.spay.collectWhileStarted
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The pay sheet's no-card screen's collectors (NoCardScreen.bindViews), while the screen is
 * started: kind 19 puts each UI state into the screen's views ([target] is its binding), kind 27
 * takes the screen's one-off effects (none is sent by anything built).
 */
class FragmentCollectTask(
    private val fragment: Fragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val target: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        if (kind == 19) (target as ViewBindingHolder).header.text = (value as NoCardUiState).header
    }
}
