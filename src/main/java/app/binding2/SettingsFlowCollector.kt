/*
 * Runs one of five collection jobs for the settings fragment, picked by caseIndex, when this
 * object is invoked as a suspend function. Indexes 0, 2 and 3 send events, extraState and updates
 * to SettingsCollector with ids 0, 1 and 2. Index 1 passes each state value to
 * handleAccountSignStatus. Any other index runs SettingsCollectors under repeatOnLifecycle.
 */
package app.binding2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.fp.sdk.corext.SettingsCollectors

// Collects one of the settings screen's flows; caseIndex selects which one
class SettingsFlowCollector(
    private val settingsFragment: SettingsFragment,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and dropped; only the fragment and caseIndex are kept.
     */
    constructor(settingsFragment: SettingsFragment, @Suppress("UNUSED_PARAMETER") completion: Any?, caseIndex: Int) : this(settingsFragment, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each flow branch suspends in collect until the flow ends or the calling coroutine is
        // cancelled; the scope argument is unused.
        when (caseIndex) {
            0 -> {
                settingsFragment.viewModel.events.collect(SettingsCollector(settingsFragment, 0))
            }
            1 -> {
                settingsFragment.viewModel.state.collect { settingsFragment.handleAccountSignStatus(it) }
            }
            2 -> {
                settingsFragment.viewModel.extraState.collect(SettingsCollector(settingsFragment, 1))
            }
            3 -> {
                settingsFragment.viewModel.updates.collect(SettingsCollector(settingsFragment, 2))
            }
            else -> {
                // Runs the block each time the view lifecycle reaches STARTED
                settingsFragment.viewLifecycleOwner
                    .repeatOnLifecycle(Lifecycle.State.STARTED) { SettingsCollectors(settingsFragment).invoke(this) }
            }
        }
    }
}
