package app.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui.helpers.ViewUtils

/**
 * The "user_authenticated_request_key" result listener of a screen that sent the user to sign in
 * (formerly DispatchLambda kind 16): after a successful sign-in it goes back to [fragment] and runs
 * [onAuthenticated].
 */
class AuthResultListener(
    private val fragment: Fragment,
    private val onAuthenticated: () -> Any?
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // Acts only on a true result. A missing key reads as false.
        if (bundle.getBoolean("user_authenticated_id")) {
            val destination = fragment.findNavController().currentDestination
            // Goes back only when this fragment is not already the current destination.
            if (destination?.label?.toString() != fragment.javaClass.simpleName) {
                ViewUtils.goBack(fragment)
            }
            // Called even when going back is skipped.
            onAuthenticated()
        }
        // Runs whether or not the user authenticated.
        fragment.clearFragmentResultListener("user_authenticated_request_key")
    }
}
