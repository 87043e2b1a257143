/*
 * Links the sign-in fragment's screen to the view model's login state. While the fragment's view
 * is at least started, each emitted state decides which fragment UI method to call.
 */
package signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment

class SignInPhoneSuspendLambda(private val fragment: SignInPhoneFragment) {
    /**
     * collect suspends until the flow completes or the coroutine is cancelled. IDLE, LOADING and
     * null leave the screen unchanged.
     */
    suspend fun observeAuthState() {
        fragment.authViewModel.loginState
            .collect { state: LoginState? ->
                when (state) {
                    LoginState.IDLE -> {}
                    LoginState.LOADING -> {}
                    LoginState.WAIT_AUTH_CODE -> fragment.showSwitchVisibilitiesAnimation()
                    LoginState.AUTH_CODE_WRONG-> {
                        fragment.switchVisibilitiesForWrongCode()
                    }
                    LoginState.IS_AUTH -> fragment.handleSignInComplete()
                    null -> {}
                }
            }
    }

    suspend fun observeWhenStarted() {
        // repeatOnLifecycle starts the collection each time the view lifecycle reaches STARTED and
        // cancels it on stop. It returns once the view is destroyed. viewLifecycleOwner throws if
        // the fragment has no view.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeAuthState() }
    }
}
