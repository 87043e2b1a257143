package app.binding2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The sign-in methods screen's retry (AccountUnionTitleProvider kind 0): the account's sign-in
 * type is read once more and marked in the view model's list, as the watch does on each change.
 */
class AuthTypeRetryJob(private val viewModel: AuthTypeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh(viewModel.repository.observeAuthType().first() as Pair<*, *>?)
    }
}
