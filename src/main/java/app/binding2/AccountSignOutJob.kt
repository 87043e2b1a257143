package app.binding2

import kotlinx.coroutines.CoroutineScope

/**
 * The account screen's sign-out (AccountNavClickListener kind 3, after the one-time backup is
 * cancelled): the server is told with the access token (its answer does not stop the sign-out),
 * then the session is cleared as a soft logout (the scheme key stays). The loading flag is on
 * meanwhile.
 */
class AccountSignOutJob(private val viewModel: AccountManagementViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = true
        val repository = viewModel.repository
        viewModel.userSession.fetchWithToken(repository.readSession())
        repository.dataSource.deleteEntries(false)
        viewModel.loadingState.value = false
    }
}
