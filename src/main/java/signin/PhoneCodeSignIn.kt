package signin

import androidx.lifecycle.viewModelScope
import app.auth.request.PhoneAuthRequest
import app.models.AuthorizationResponseResult
import app.models.Failure2
import app.models.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.obtavia.domain.models.AuthType

/*
 * The second step of the phone sign-in: the code that the call to the number brings.
 */

/** Each phone state the submitted number sets (null until then): a code was requested for it. */
val PhoneInputViewModel.codeRequested: Flow<Any>
    get() = phoneStateFlow.filterNotNull()

/**
 * Signs in with the number the code was requested for and [code]; the result goes out as an auth
 * event (an account union instead when this sign-in links a second account).
 */
fun PhoneInputViewModel.submitCode(code: String) {
    viewModelScope.launch {
        val phone = phoneState.value?.toString() ?: return@launch
        when (val result = repository2.fetchProfile(PhoneAuthRequest(phone, code, fetchFirebaseToken()))) {
            is Success<*> -> {
                val account = result.value as AuthorizationResponseResult
                if (isEnabled) postAccountUnion(account.accessToken, phone, AuthType.PHONE)
                else submitAuth(account, phone, AuthType.PHONE)
            }
            is Failure2 -> postAuthEvent(result)
        }
    }
}
