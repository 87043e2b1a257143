package comments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ru.fp.sdk.corext.SchemeCommentsCollectors
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment

/**
 * Coroutine bodies started by [SchemeCommentsFragment]: [kind] 0 to 2 collect the
 * view model's states, any other value repeats a block while the view is started.
 */
class SchemeCommentsCollectLambda(
    private val fragment: SchemeCommentsFragment,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the merged glue starts it with: the second argument is an unused continuation. */
    constructor(fragment: SchemeCommentsFragment, completion: Any?, kind: Int) : this(fragment, kind)

    /**
     * Each branch suspends while its collection runs, so each kind needs its own coroutine. The
     * last branch restarts its block each time the view reaches STARTED.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.viewModel.summary.collect(SchemeCommentsCollector(fragment, 0))
            1 -> fragment.viewModel.state.collect(SchemeCommentsCollector(fragment, 1))
            2 -> fragment.viewModel.selectedCommentState.collect(SchemeCommentsCollector(fragment, 2))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                { SchemeCommentsCollectors(fragment)(this) }
            )
        }
    }
}
