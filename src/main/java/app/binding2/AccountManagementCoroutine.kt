/*
 * Suspend function objects that collect view model flows into an account management fragment, one
 * flow picked by the variant number given at construction. Variants 0 to 3 send values to an
 * AccountManagementCallback tagged with the same number, and 4 sends config values to
 * ActionDispatchLambda tag 19. Any other number starts AccountManagementCollectors each time the
 * view lifecycle reaches STARTED.
 */
package app.binding2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch3.ActionDispatchLambda
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.fp.sdk.corext.AccountManagementCollectors
import kotlinx.coroutines.CoroutineScope

class AccountManagementCoroutine(private val fragment: AccountManagementFragment, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is dropped; only fragment and variant are kept.
     */
    constructor(fragment: AccountManagementFragment, @Suppress("UNUSED_PARAMETER") completion: Any?, variant: Int) : this(fragment, variant)
    // Each variant collects one view model flow into the fragment, the last one runs while the view is started
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> fragment.viewModel.profileState.collect(AccountManagementCallback(fragment, 0))
            1 -> fragment.viewModel.accountInfoState.collect(AccountManagementCallback(fragment, 1))
            2 -> fragment.viewModel.loadingFlow.collect(AccountManagementCallback(fragment, 2))
            3 -> fragment.viewModel.stepFlow.collect(AccountManagementCallback(fragment, 3))
            4 -> fragment.viewModel.config.collect(ActionDispatchLambda(fragment, 19))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { AccountManagementCollectors(fragment).invoke(this) }
        }
    }
}
