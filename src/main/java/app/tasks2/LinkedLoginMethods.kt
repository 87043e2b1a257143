package app.tasks2

import app.models.AccountForLinking
import app.models.LoginMethod

/**
 * The shown login methods after [account] was linked (DispatchFunction's kind 5): in order and
 * length unchanged, each method of the account's auth type is replaced by a new one carrying the
 * account's login and its own isCurrent flag.
 */
class LinkedLoginMethods(private val account: AccountForLinking) : (List<LoginMethod>) -> List<LoginMethod> {
    override fun invoke(methods: List<LoginMethod>): List<LoginMethod> =
        methods.map { if (it.type == account.authType) LoginMethod(it.type, account.login, it.isCurrent) else it }
}
