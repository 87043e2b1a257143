package verification

import app.auth.request.PhoneCodeRequest
import app.models.Failure2
import app.models.Success
import kotlinx.coroutines.CoroutineScope
import signin.PhoneInputViewModel
import kotlin.coroutines.Continuation

/**
 * The first step of the phone sign-in, as PhoneInputViewModel.submitPhone launches it ([completion]
 * is the unused continuation slot of a coroutine body): asks the server to call [phone] (the digits
 * only). On success the number becomes the phone state, which tells the sheet that a code was
 * requested; a failure goes out as an auth event. Loading ends either way.
 */
class PhoneSubmitTask(
    private val viewModel: PhoneInputViewModel,
    private val phone: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ApiClient's call that sends PhoneCodeRequest (the server's sendAuthCode).
        val result = viewModel.repository2.deleteAccount(PhoneCodeRequest(phone))
        viewModel.setLoading(false)
        when (result) {
            is Success<*> -> viewModel.phoneState.value = phone
            is Failure2 -> viewModel.postAuthEvent(result)
        }
    }
}
