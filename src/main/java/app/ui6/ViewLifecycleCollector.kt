/*
 * Feeds each value of the fragment view model's state flow to the fragment's accept, either for as
 * long as the calling coroutine lives or only while the view is started.
 */
package app.ui6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs one of two collecting jobs for the fragment, chosen by the variant.
class ViewLifecycleCollector(
    private val variant: Int,
    private val receiver: BindingFragment<*>,
) {
    suspend fun run() {
        when (variant) {
            // Only 0 collects without lifecycle gating; every other value, including negatives,
            // takes the gated branch.
            0 -> with(receiver) {
                viewModel.state.collect {
                    accept(it)
                }
            }

            else -> with(receiver) {
                // Collection is cancelled when the view lifecycle drops below STARTED and
                // restarted when it returns; run suspends until that lifecycle is destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect {
                        accept(it)
                    }
                }
            }
        }
    }
}
