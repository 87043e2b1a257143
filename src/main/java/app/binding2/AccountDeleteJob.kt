package app.binding2

import app.auth.request.AccountDeleteRequest
import app.map.overlay2.ShowOperationResult
import app.models.Success
import app.storage.SecureTokenStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * The account screen's delete job (AccountTitleProvider kind 0): sends the stored Google and Apple id
 * tokens as an AccountDeleteRequest with the access token; on success the session is cleared (as a
 * sign-out), a failure goes to the screen as ShowOperationResult(result, "delete_account"). The loading
 * flag is on while the request runs.
 */
class AccountDeleteJob(private val viewModel: AccountManagementViewModel) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val storage = viewModel.repository.dataSource
        viewModel.loadingState.value = true
        val request = AccountDeleteRequest(
            storage.readFirst(SecureTokenStorage.GOOGLE_ID_TOKEN_KEY),
            storage.readFirst(SecureTokenStorage.APPLE_ID_TOKEN_KEY)
        )
        val result = viewModel.userSession.updateWithToken(viewModel.repository.readSession(), request)
        if (result is Success<*>) {
            storage.deleteEntries(false)
        } else {
            (viewModel.events as SendChannel<Any?>).send(ShowOperationResult(result, "delete_account"))
        }
        viewModel.loadingState.value = false
    }
}
