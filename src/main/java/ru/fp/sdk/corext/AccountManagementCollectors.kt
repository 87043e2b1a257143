package ru.fp.sdk.corext

import app.binding2.AccountManagementCoroutine
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account screen's collectors (SuspendActions kind 16): its collectors, AccountManagementCoroutine 0 to 4, each launched in the
 * given scope; they run side by side and are cancelled with it.
 */
class AccountManagementCollectors(private val fragment: AccountManagementFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = AccountManagementCoroutine(fragment, null, 0))
        scope.launch(block = AccountManagementCoroutine(fragment, null, 1))
        scope.launch(block = AccountManagementCoroutine(fragment, null, 2))
        scope.launch(block = AccountManagementCoroutine(fragment, null, 3))
        scope.launch(block = AccountManagementCoroutine(fragment, null, 4))
    }
}
