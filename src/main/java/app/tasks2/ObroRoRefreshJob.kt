package app.tasks2

import app.network.ItemRepository
import app.obroro.ObroRoViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The schemes list's refresh (BackgroundJob kind 10): the loading flag goes to true when it is
 * exactly false (a null value is not replaced); with a session the schemes are loaded, without one
 * nothing is.
 */
class ObroRoRefreshJob(private val viewModel: ObroRoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.mutableState.value == false) {
            viewModel.mutableState.emit(true)
        }
        val session = viewModel.schemeStore.readSession() ?: return
        (viewModel.schemesSource as ItemRepository).loadItems(session)
    }
}
