/*
 * Collects view-model flows into the fragment's collectors. collectLifecycleActions restarts
 * collection each time the view lifecycle reaches STARTED and cancels it when the lifecycle drops
 * below STARTED. collectDownloadingStates collects downloads with no lifecycle bound.
 */
package app.scheme.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment

suspend fun SchemesStoreFragment.collectLifecycleActions() {

    this.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        val mViewModel = this@collectLifecycleActions.viewModel

        mViewModel.flow.collect(
            this@collectLifecycleActions
                .collector
        )
    }
}




suspend fun SchemesStoreFragment.collectDownloadingStates() {

    viewModel.downloads.collect(DownloadingStateCollector(this))


}
