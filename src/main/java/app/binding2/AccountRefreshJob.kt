package app.binding2

import app.auth.request.AccountInfo
import app.models.Success
import app.network.AuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The account screen's start job (AccountManagementViewModel, BackgroundJob kind 2): the account and
 * its subscription are read from the server again and stored ([refreshAccount]), so the screen's
 * account and subscription flows show them.
 */
class AccountRefreshJob(private val viewModel: AccountManagementViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.refreshAccount()
}

/**
 * With a stored access token, reads the account and its subscription from the server again and
 * stores them (the account screen's start, the paywall after a bought subscription). Without a
 * token, or when the request fails, the stored data stays.
 */
suspend fun AuthRepository.refreshAccount() {
    val token = readSession() ?: return
    val info = (verifyToken(token) as? Success<*>)?.value as? AccountInfo ?: return
    saveUser(info.account)
    saveProfile(info.subscription)
}
