package ru.fp.sdk.corext

import app.binding2.AccountUnionCoroutine
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account-linking screen's collector (SuspendActions kind 17): AccountUnionCoroutine 0, launched in
 * the given scope and cancelled with it.
 */
class AccountUnionCollectors(private val fragment: AccountUnionFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = AccountUnionCoroutine(fragment, null, 0))
    }
}
