/*
 * Connects a WaterFragment to its view-model state. Kind 0 collects the debounced state flow and
 * turns each WaterViewState into calls on the fragment. Any other kind runs a kind-0 observer only
 * while the fragment's view lifecycle is at least RESUMED.
 */
package app.water

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.obtavia.app.ui.fragments.water.WaterFragment

class WaterFragmentObserver(private val fragment: WaterFragment, private val kind: Int) {
    suspend fun observe() {
        when (kind) {
            0 -> {
                // A StateFlow never completes, so this collection suspends until its coroutine is
                // cancelled.
                val stateFlow: StateFlow<*> = fragment.stateLazy.value.debouncedState
                val collector =
                    FlowCollector<Any?> { value ->
                        when (val viewState = value as WaterViewState) {
                            // Empty changes nothing, so the previous screen stays as it is.
                            WaterViewState.Empty -> {
                            }

                            is WaterViewState.Error -> {
                                fragment.showAppBarAndRecyclerView()
                                fragment.showExceptionView(viewState.errorException)
                            }

                            is WaterViewState.Header -> {
                                fragment.showAppBarAndRecyclerView()
                                fragment.changeState(true)
                                fragment.loadHeader(viewState.header)
                            }

                            is WaterViewState.Loading -> {
                                // Loading calls changeState(false) before showing the loading
                                // view, while Header calls changeState(true).
                                fragment.changeState(false)
                                fragment.showLoadingView()
                            }

                            is WaterViewState.RenderWaters -> {
                                fragment.showAppBarAndRecyclerView()
                                val waters = viewState.waters
                                fragment.submitData(waters)
                            }

                            is WaterViewState.Toast -> {
                                fragment.showToastMessage(viewState.resId)
                            }
                        }
                    }

                stateFlow.collect(collector)
            }

            else -> {
                // The collection restarts on each resume and is cancelled when the view drops
                // below RESUMED; because a new StateFlow collector first gets the current value,
                // the latest state is drawn again on resume.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    WaterFragmentObserver(fragment, 0).observe()
                }
            }
        }
    }
}
