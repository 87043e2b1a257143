package signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sign-in sheet's collecting job (BaseAuthFragment.onViewCreated starts kind 1): kind 1 keeps
 * kind 0 running while the sheet's view is at least STARTED; kind 0 hands each outcome the view
 * model publishes to the sheet (dispatchResult).
 */
class AuthSetupJob(
    private val fragment: BaseAuthFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.getAuthViewModel().authEvents.collect { fragment.dispatchResult(it) }
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AuthSetupJob(fragment, null, 0).invoke(this) }
            }
        }
    }
}
