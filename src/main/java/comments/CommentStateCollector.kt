/*
 * Collects the view model's canSendFlow into ActionDispatchLambda while the fragment's view is
 * RESUMED.
 */
package comments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch3.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.ui.fragments.comments.CommentFragment

internal suspend fun CommentFragment.observeCanSend() {
    val owner = viewLifecycleOwner
    val state = Lifecycle.State.RESUMED
    val block: suspend CoroutineScope.() -> Unit = { collectCanSend() }
    // repeatOnLifecycle restarts the collection each time the view returns to RESUMED and cancels
    // it when the view drops below that state.
    owner.repeatOnLifecycle(state, block)
}

private suspend fun CommentFragment.collectCanSend() {
    viewModel.canSendFlow.collect(ActionDispatchLambda(this, 23))
}
