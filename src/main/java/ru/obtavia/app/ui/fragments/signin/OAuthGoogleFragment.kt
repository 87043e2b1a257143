/*
 * Runs Google OAuth authorization-code sign-in in an Auth Tab and passes the returned code to
 * GoogleAuthViewModel. onViewCreated checks browser support, picks the authorization URL by
 * args.isAccountUnion, appends a random state and launches the tab on the browser package set on
 * the intent. authLauncher then checks the redirect and calls viewModel.oauthCode. oauthState is
 * saved to and restored from the instance bundle, so the check still works after recreation. The
 * onAuthError and onAuthSuccess overrides either show an error or move on to the subscribe
 * informer dialog.
 */
package ru.obtavia.app.ui.fragments.signin

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.auth.AuthTabIntent
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import signin.BaseAuthFragment
import signin.BaseAuthViewModel
import signin.GoogleAuthViewModel
import signin.OAuthGoogleFragmentArgs
import signin.OauthGoogleBindingInflater
import signin.oauthCode
import signin.showError
import app.models.AppException
import app.models.Cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R
import app.ui.helpers.ViewUtils
import java.util.UUID

internal class OAuthGoogleFragment : BaseAuthFragment(OauthGoogleBindingInflater) {

    private val args: OAuthGoogleFragmentArgs by navArgs()

    private val viewModel: GoogleAuthViewModel by viewModel { parametersOf(args) }

    /**
     * State value sent with the authorization request; null until the first launch, or restored
     * from the saved bundle in onCreate.
     */
    private var oauthState: String? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; the callback accepts the redirect only with RESULT_OK, a
     * non-empty code and a state equal to oauthState, and every other case shows the same
     * non-cancelable sign_in_google_failed error.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data != null) {
                    val intentData = it.data
                    if (intentData != null) {
                        // Both values come from the redirect URI's query, e.g. a redirect ending
                        // in ?code=abc&state=X is accepted when oauthState is X, and abc goes to
                        // the view model.
                        val code = intentData.data?.getQueryParameter("code")
                        val returnedState = intentData.data?.getQueryParameter("state")
                        if (code?.isNotEmpty() == true && returnedState != null && returnedState == oauthState) {
                            viewModel.oauthCode(code)
                        } else {
                            showError(false, R.string.sign_in_google_failed)
                        }
                    } else {
                        showError(false, R.string.sign_in_google_failed)
                    }
                } else {
                    showError(false, R.string.sign_in_google_failed)
                }
            } else {
                showError(false, R.string.sign_in_google_failed)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored before onViewCreated runs, so a relaunch after recreation reuses the value that
        // the redirect check compares with.
        oauthState = savedInstanceState?.getString("oauth_state")

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.TransparentBottomSheetDialog
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("oauth_state", oauthState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        if (ViewUtils.isChromeVersionSupported(context)) {
            val intent = AuthTabIntent.Builder()
                .build()

            intent.intent.setPackage("com.android.chrome")

            // Host and path of the https redirect URI; the Auth Tab uses them to recognize the
            // redirect and return it to authLauncher.
            val host = "https://service.example/auth".toUri().host
            val path = "https://service.example/auth".toUri().path

            if (host != null && path != null) {
                // Account union asks Google to show the account chooser; the other request adds
                // offline access and the drive.file scope.
                val uri = if (args.isAccountUnion) {
                    "https://accounts.google.com/o/oauth2/auth?client_id=YOUR_CLIENT_ID.apps.googleusercontent.com&redirect_uri=https://service.example/auth&response_type=code&scope=openid%20email%20profile&prompt=select_account"
                }
                else {
                    "https://accounts.google.com/o/oauth2/auth?client_id=YOUR_CLIENT_ID.apps.googleusercontent.com&redirect_uri=https://service.example/auth&response_type=code&access_type=offline&scope=openid%20email%20profile%20https://www.googleapis.com/auth/drive.file"
                }
                // Reuses a restored state so the tab opened again after recreation still matches;
                // otherwise a new UUID is stored before launching.
                val state = oauthState ?: UUID.randomUUID().toString().also { oauthState = it }
                intent.launch(authLauncher, "$uri&state=$state".toUri(), host, path)
            } else {
                showError(false, R.string.sign_in_google_unavailable)
            }
        } else {
            showError(false, R.string.sign_in_google_unavailable)
        }
    }

    override fun getAuthViewModel(): BaseAuthViewModel {
        return viewModel
    }

    override fun onAuthError(error: AppException) {
        if (error is Cancel) {
            showError(cancelable = false, errorMessage = null)
        }
        else {
            showError(cancelable = false, errorMessage = R.string.auth_error)
        }
    }

    /**
     * Navigation happens only when the current destination has this action, so on any other
     * destination nothing happens; popUpTo inclusive removes this fragment from the back stack.
     */
    override fun onAuthSuccess() {
        val navController = findNavController()

        val bundle = bundleOf()

        val navOptions = navOptions {
            this.popUpTo(R.id.authGoogleFragment) {
                inclusive = true
            }
        }

        if (navController.currentDestination?.getAction(
                R.id.action_authGoogleFragment_to_subscribeInformerDialog
            ) != null
        ) {
            navController.navigate(
                R.id.action_authGoogleFragment_to_subscribeInformerDialog,
                bundle,
                navOptions
            )
        }
    }
}
