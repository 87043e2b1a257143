package app.binding

import app.network.ItemRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The scheme sheet view model's start (formerly MapSuspendLambda kind 13): with a signed-in
 * session, the purchased schemes are fetched into the stored schemes (ItemRepository.loadItems
 * fetches only until its first successful sync), so the sheet's scheme flow has its row. Without
 * a session nothing is loaded.
 */
class SchemeActionsLoadBlock(private val viewModel: ActionsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = viewModel.store.readSession() ?: return
        (viewModel.repository as ItemRepository).loadItems(session)
    }
}
