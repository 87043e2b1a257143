package app.binding2

import androidx.lifecycle.viewModelScope
import app.models.LoginMethod
import app.models.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.obtavia.domain.models.AuthType

/**
 * Marks the account's current sign-in type in authTypesState: [account] is (login, AuthType) as
 * AuthRepository.observeAuthType gives it; the method of that type carries the login and
 * isCurrent and comes first (DescendingTimeComparator), the others neither. A null account or NONE
 * marks none.
 */
fun AuthTypeViewModel.refresh(account: Pair<*, *>?): Job = viewModelScope.launch {
    val login = account?.first as String?
    val current = account?.second as AuthType?
    val methods = AuthType.entries.filter { it != AuthType.NONE }.map { type ->
        if (type == current) LoginMethod(type, login, true) else LoginMethod(type)
    }.sortedWith(DescendingTimeComparator())
    @Suppress("UNCHECKED_CAST")
    (authTypesState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = Success(methods)
}
