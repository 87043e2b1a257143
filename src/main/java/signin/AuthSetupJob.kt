package signin

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.models.AccountForLinking
import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.obtavia.R

/**
 * The sign-in sheet's collecting job (BaseAuthFragment.onViewCreated starts kind 1): kind 1 keeps
 * kind 0 running while the sheet's view is at least STARTED; kind 0 (formerly SuspendAction kind 2)
 * hands each outcome the view model publishes to the sheet: a sign-in's ("auth") to dispatchResult,
 * a linked account's ("account_union") to [linked].
 */
class AuthSetupJob(
    private val fragment: BaseAuthFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.getAuthViewModel().authEvents.collect {
                if (it.state == "auth") fragment.dispatchResult(it.result)
                else if (it.state == "account_union") linked(it.result)
            }
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AuthSetupJob(fragment, null, 0).invoke(this) }
            }
        }
    }

    /**
     * A failed link shows the sheet's error. A linked account goes, as JSON, to the screen that waits for it
     * under "linked_account_request_key" (an account that can't be encoded shows the auth error instead), and
     * the sheet closes either way.
     */
    private fun linked(result: AppEventBase) {
        when (result) {
            is Failure2 -> fragment.onAuthError(result.error)
            is Success<*> -> {
                val account = result.value as? AccountForLinking
                val json = try {
                    account?.let { Json { ignoreUnknownKeys = true }.encodeToString(AccountForLinking.serializer(), it) }
                } catch (e: Exception) {
                    println("Не удалось преобразовать объект $account в json строку. Ошибка: ${e.message}")
                    null
                }
                if (json != null) {
                    fragment.setFragmentResult("linked_account_request_key", bundleOf("linked_account_string" to json))
                } else {
                    ViewUtils.showMessage(fragment.requireContext(), fragment.getString(R.string.auth_error))
                }
                ViewUtils.goBack(fragment)
            }
            else -> Unit
        }
    }
}
