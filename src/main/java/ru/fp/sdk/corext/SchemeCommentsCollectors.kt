package ru.fp.sdk.corext

import comments.SchemeCommentsCollectLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment

/**
 * The comments screen's collectors (SuspendActions kind 22): SchemeCommentsCollectLambda 0 to 2,
 * each launched in the given scope; they run side by side and are cancelled with it.
 */
class SchemeCommentsCollectors(private val fragment: SchemeCommentsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = SchemeCommentsCollectLambda(fragment, null, 0))
        scope.launch(block = SchemeCommentsCollectLambda(fragment, null, 1))
        scope.launch(block = SchemeCommentsCollectLambda(fragment, null, 2))
    }
}
