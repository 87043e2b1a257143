package app.tasks2

import app.binding2.AuthTypeViewModel
import app.tracks.AuthTypeRefreshCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The sign-in methods screen's watch (BackgroundJob kind 3): each change of the account's sign-in
 * type goes to the view model's state through AuthTypeRefreshCollector.
 */
class AuthTypeWatch(private val viewModel: AuthTypeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.observeAuthType().distinctUntilChanged().collect(AuthTypeRefreshCollector(viewModel))
    }
}
