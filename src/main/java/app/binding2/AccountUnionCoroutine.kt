/*
 * Suspend function object that feeds an account union fragment. Variant 0 collects the view
 * model's authTypes into ActionDispatchLambda tag 20. Any other variant runs
 * AccountUnionCollectors inside repeatOnLifecycle(STARTED), so that collection is cancelled when
 * the view stops and starts again when it restarts.
 */
package app.binding2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch3.ActionDispatchLambda
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.fp.sdk.corext.AccountUnionCollectors
import kotlinx.coroutines.CoroutineScope

class AccountUnionCoroutine(private val fragment: AccountUnionFragment, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: AccountUnionFragment, @Suppress("UNUSED_PARAMETER") completion: Any?, variant: Int) : this(fragment, variant)
    // Variant 0 collects the auth types, any other runs the block while the view is started
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // The cast throws ClassCastException if the fragment's view model is not an
            // AuthTypeViewModel.
            0 -> (fragment.viewModel as AuthTypeViewModel).authTypes.collect(
                ActionDispatchLambda(
                    fragment,
                    20
                )
            )
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) { AccountUnionCollectors(fragment).invoke(this) }
        }
    }
}
