package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.PointActionsStartedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.PointActionsFragment

/**
 * Each collect call here does not return until its flow completes or the coroutine is cancelled.
 * Each one needs its own coroutine.
 */
suspend fun `_init_pointsFlow` (fragment: PointActionsFragment) {
    return fragment.stateHolder.value.pointsFlow.collect { PointDataObserver(fragment).emit(it as ru.obtavia.domain.models.Point?) }
}

suspend fun  `_init_markerFlow`(fragment: PointActionsFragment) {
   return  fragment.stateHolder.value.markerFlow.collect(PointActionsObserver(fragment, 0))
}

suspend fun  `_init_combinedFlow`(fragment: PointActionsFragment) {
    return  fragment.stateHolder.value.combinedFlow.collect(PointActionsObserver(fragment, 1))
}






// Runs the given block while the view lifecycle is at least STARTED
@Suppress("UNCHECKED_CAST")
suspend fun `onViewCreated$runObserverWhenStarted`(fragment: PointActionsFragment) {
    // Suspends the caller until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, PointActionsStartedTask(fragment))
}

/**
 * The sheet's suspend blocks, one per [kind]: 0 collects the point, 1 its folder, 2 its distance,
 * and 3 runs those three while the view is at least STARTED. The continuation is unused.
 */
class PointActionsObserverCoroutine(
    @JvmField val fragment: PointActionsFragment,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> `_init_pointsFlow`(fragment)
            1 -> `_init_markerFlow`(fragment)
            2 -> `_init_combinedFlow`(fragment)
            else -> `onViewCreated$runObserverWhenStarted`(fragment)
        }
    }
}
