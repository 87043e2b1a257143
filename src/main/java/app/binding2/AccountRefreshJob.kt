package app.binding2

import app.auth.request.AccountInfo
import app.models.Success
import kotlinx.coroutines.CoroutineScope

/**
 * The account screen's start job (AccountManagementViewModel, BackgroundJob kind 2): with a stored
 * access token, the account and its subscription are read from the server again and stored, so the
 * screen's account and subscription flows show them. Without a token, or when the request fails,
 * the stored data stays.
 */
class AccountRefreshJob(private val viewModel: AccountManagementViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val token = repository.readSession() ?: return
        val result = repository.verifyToken(token)
        val info = (result as? Success<*>)?.value as? AccountInfo ?: return
        repository.saveUser(info.account)
        repository.saveProfile(info.subscription)
    }
}
