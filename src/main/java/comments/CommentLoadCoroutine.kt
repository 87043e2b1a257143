package comments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import app.log.Logger
import app.models.CommentMy
import app.models.Failure2
import app.models.Success
import ru.obtavia.app.ui.fragments.comments.CommentFragment

internal suspend fun CommentFragment.observeComment(commentId: String) {
    val owner = viewLifecycleOwner
    val states = Lifecycle.State.STARTED
    // The load runs once, when the view first reaches STARTED, so returning to the foreground keeps
    // the form as the user left it.
    owner.lifecycle.whenStateAtLeast(states, { loadComment(commentId) })
}

private suspend fun CommentFragment.loadComment(commentId: String) {
    // A missing session also comes back as Failure2 and publishes null; any other result type is
    // logged as unreachable.
    val comment = viewModel.loadComment(commentId)
    when (comment) {
        is Success<*> -> fillForm(comment.data as CommentMy)
        is Failure2 -> publishResult(null)
        else -> Logger.logUnknownState()
    }
}
