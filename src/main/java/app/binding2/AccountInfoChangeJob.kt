package app.binding2

import app.map.overlay2.ShowOperationResult
import app.models.Account
import app.models.AppEventBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import ru.obtavia.app.ui.fragments.settings.CHANGE_PERSONAL_INFO_DIALOG_TAG

/**
 * The account screen's save of the personal data (AccountEmailClickListener kind 0): the new name
 * and email (null for a field left empty) go to the server with the access token; the outcome goes
 * to the screen as ShowOperationResult(result, "change_personal_info"). The loading flag is on
 * while the request runs. Without a stored token nothing is sent.
 */
class AccountInfoChangeJob(
    private val viewModel: AccountManagementViewModel,
    private val name: String?,
    private val email: String?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val token = repository.readSession() ?: return
        viewModel.loadingState.value = true
        val current = viewModel.accountInfoState.value as Account? ?: Account()
        val result = repository.sendWithToken(token, current.copy(name = name, email = email))
        (viewModel.events as SendChannel<Any?>).send(ShowOperationResult(result as AppEventBase, CHANGE_PERSONAL_INFO_DIALOG_TAG))
        viewModel.loadingState.value = false
    }
}
