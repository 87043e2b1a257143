/*
 * observeTrackState renders each state it collects. observeLifecycle runs onRepeatOnLifecycle
 * whenever the view reaches STARTED and cancels it when the view falls below.
 */
package app.ui.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment

suspend fun PurchaseFragment.observeTrackState() {
    tracksayServices().uiStateFlow.collect { state ->
        bindMainTrackLine(state)
    }
}

suspend fun PurchaseFragment.observeLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        onRepeatOnLifecycle(this)
    }
}
