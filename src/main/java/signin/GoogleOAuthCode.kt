package signin

import androidx.lifecycle.viewModelScope
import app.auth.request.GoogleAuthRequestByCode
import app.models.AuthorizationResponseResult
import app.models.Failure2
import app.models.Success
import app.storage.saveRightSignUpTime
import kotlinx.coroutines.launch
import ru.obtavia.domain.models.AuthType

/**
 * Exchanges the authorization code the Auth Tab returned for the app's session. When linking
 * (isEnabled) the new Google account is joined to the signed-in one; otherwise it signs in.
 */
fun GoogleAuthViewModel.oauthCode(code: String) {
    viewModelScope.launch {
        when (val response = repository3.registerUser(GoogleAuthRequestByCode(code))) {
            is Success -> {
                val google = response.value
                if (isEnabled) {
                    postAccountUnion(google.accessToken, google.email, AuthType.GOOGLE)
                } else {
                    repository.dataSource.saveRightSignUpTime(google.googleIdToken)
                    submitAuth(
                        AuthorizationResponseResult(google.id, google.accessToken, google.refreshToken),
                        google.email,
                        AuthType.GOOGLE
                    )
                }
            }
            is Failure2 -> postAuthEvent(response)
        }
    }
}

/** The name the Kotlin sign-in fragments give handleResult: a failed sign-in, with its message. */
fun BaseAuthFragment.showError(cancelable: Boolean, errorMessage: Int?) = handleResult(cancelable, errorMessage)
