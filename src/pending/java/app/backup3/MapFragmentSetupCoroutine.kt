/*
 * Starts the map fragment's collectors by case: 0 and 2 collect uiState and messages directly,
 * while 1 and any other value rerun work each time the view lifecycle reaches STARTED.
 */
package app.backup3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import ru.obtavia.app.map.MapFragment

internal suspend fun runMapFragmentSetup(
    this_: MapFragment,
    arg0: Int,
) {
    when (arg0) {
        0 -> this_.viewModel.uiState.collect(SetUtils(this_, 17))
        1 -> this_.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { runMapFragmentObserve(this_, 3) }
        2 -> this_.viewModel.messages.collect(SetUtils(this_, 18))
        else -> this_.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { runMapFragmentSetup(this_, 2) }
    }
}
