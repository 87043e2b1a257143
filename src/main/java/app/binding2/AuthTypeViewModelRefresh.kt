package app.binding2

import androidx.lifecycle.viewModelScope
import app.models.LoginMethod
import app.models.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.obtavia.domain.models.AuthType

/**
 * Lists the account's sign-in methods in authTypesState: [account] is (login, AuthType) as
 * AuthRepository.observeAuthType gives it. Each method linked to the account carries its login as the
 * server lists them (GET /api/account/auth-methods, AuthRepository.revokeToken); where the server can't
 * be read, only the stored sign-in's. The method of the stored type is the current one and comes first
 * (DescendingTimeComparator). A null account or NONE marks none.
 */
fun AuthTypeViewModel.refresh(account: Pair<*, *>?): Job = viewModelScope.launch {
    val login = account?.first as String?
    val current = account?.second as AuthType?
    @Suppress("UNCHECKED_CAST")
    val linked = (repository.getToken()?.let { repository.revokeToken(it) } as? Success<List<LoginMethod>>)?.value
        ?: listOfNotNull(current?.let { LoginMethod(it, login) })
    val methods = AuthType.entries.filter { it != AuthType.NONE }.map { type ->
        LoginMethod(type, linked.firstOrNull { it.type == type }?.login, type == current)
    }.sortedWith(DescendingTimeComparator())
    @Suppress("UNCHECKED_CAST")
    (authTypesState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = Success(methods)
}
