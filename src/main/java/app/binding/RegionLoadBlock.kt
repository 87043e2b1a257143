package app.binding

import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow block that TrackActionsLaunchLambda.collectRegionState wraps in a FlowTask: kind 0
 * emits the region made of the track sheet's current track (loadRegionState). The view model
 * must be a RegionMapViewModel.
 */
class RegionLoadCoroutine(
    private val kind: Int,
    private val viewModel: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    constructor(kind: Int, viewModel: Any?, completion: kotlin.coroutines.Continuation<*>?) : this(kind, viewModel)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> loadRegionState(viewModel as RegionMapViewModel, collector)
            else -> throw IllegalStateException("No region load of kind $kind")
        }
    }
}
