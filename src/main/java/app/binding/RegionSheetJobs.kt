package app.binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Runs ViewModelLoadCoroutine [code] for the region sheet's view model: 0 loads the region, 1 deletes it, others save it. */
class RegionLoadJob(private val viewModel: RegionViewModel, private val code: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewModelLoadCoroutine(code, viewModel)
    }
}

/** Whether the sheet's Save is enabled: a region is shown and it differs from the region as it was loaded. */
class RegionSaveEnabledFlow(private val viewModel: RegionViewModel) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        viewModel.stateReader.collect { edited -> collector.emit(edited != null && edited != viewModel.loadedRegion) }
    }
}
