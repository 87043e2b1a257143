package signin

import androidx.fragment.app.FragmentActivity
import app.models.Success
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * The whole Google sign-in of SignInGoogleFragment: asks the account picker for an id token, then
 * signs in with it (or links it); a failed pick is published as it is.
 */
suspend fun GoogleAuthManager.signInWithGoogle(activity: FragmentActivity) {
    when (val result = authenticate(activity)) {
        is Success<*> -> handleGoogleCredential(result.value as GoogleIdTokenCredential)
        else -> postAuthEvent(result)
    }
}
