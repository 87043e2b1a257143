package app.tasks

import app.points.PointsFragmentCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The points tab's collectors (CoroutineTask kind 24, pending, under the name PointsFragmentCoroutine 7
 * uses): the points list, the folders, the filters while the view is resumed, the sort order and the
 * backup warning's status (PointsFragmentCoroutine 1, 2, 4, 5 and 6), each in a coroutine of its own.
 * [completion] is the continuation slot of the lambda's form (null), [kind] its kind (24).
 */
class PointsTabCollectors(
    private val fragment: PointsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (caseIndex in intArrayOf(1, 2, 4, 5, 6)) {
            scope.launch { PointsFragmentCoroutine(fragment, caseIndex).invoke(this) }
        }
    }
}
