/*
 * Shows Apple sign-in as a full-height bottom sheet whose WebView page reports back through
 * AppleAuthViewModel, which Koin builds with the navigation args. onStart stretches and expands
 * the sheet. onViewCreated configures the WebView, installs AppleRedirectWebViewClient with this
 * fragment and loads the authorize URL, which posts its result to the backend callback. A cancel
 * shows an empty error state, other failures show auth_error, and success moves to the subscribe
 * informer dialog while popping this fragment.
 */
package ru.obtavia.app.ui.fragments.signin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import signin.AppleAuthViewModel
import signin.BaseAuthFragment
import signin.BaseAuthViewModel
import signin.SignInAppleBindingInflater
import signin.SignInAppleFragmentArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.obtavia.app.databinding.DialogSignInAppleBinding
import signin.showError
import app.models.AppException
import app.models.Cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R
import app.auth.AppleRedirectWebViewClient

/**
 * Dialog that runs Sign in with Apple inside an embedded WebView. AppleRedirectWebViewClient handles
 * page navigation.
 */
internal class SignInAppleFragment : BaseAuthFragment(SignInAppleBindingInflater) {

    private val args: SignInAppleFragmentArgs by navArgs()

    private val viewModel: AppleAuthViewModel by viewModel { parametersOf(args) }

    /**
     * Runs on each start while the dialog exists; MATCH_PARENT gives the sheet, and with it the
     * WebView, the full window height.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog
                .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // Expanded with skipCollapsed set, so dragging the sheet down hides it instead of
            // stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as DialogSignInAppleBinding).appleAuthWebView.apply {
            // JavaScript and DOM storage are enabled for the Apple sign-in page; the annotation
            // above only silences the lint warning for enabling JavaScript.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = AppleRedirectWebViewClient(this@SignInAppleFragment)
        }

        showAppleLoginState()

        (binding as DialogSignInAppleBinding).appleAuthWebView.loadUrl(
            "https://appleid.apple.com/auth/authorize?response_type=code%20id_token&client_id=YOUR_APPLE_CLIENT_ID&redirect_uri=https://backend.example/api/user/auth/ios/web/callback&response_mode=form_post&scope=name%20email&state=xyz"
        )
    }

    override fun getAuthViewModel(): BaseAuthViewModel {
        return viewModel
    }

    /**
     * A Cancel shows the error state with no message; any other failure shows auth_error, both
     * non-cancelable.
     */
    override fun onAuthError(error: AppException) {
        if (error is Cancel) {
            showError(cancelable = false, errorMessage = null)
        } else {
            showError(cancelable = false, errorMessage = R.string.auth_error)
        }
    }

    /**
     * Navigates only when the current destination has the action; popUpTo inclusive drops this
     * dialog from the back stack.
     */
    override fun onAuthSuccess() {
        val navController = findNavController()

        val bundle = bundleOf()

        val navOptions = navOptions {
            this.popUpTo(R.id.signInAppleFragment) {
                inclusive = true
            }
        }

        if (navController.currentDestination?.getAction(
                R.id.action_signInAppleFragment_to_subscribeInformerDialog
            ) != null
        ) {
            navController.navigate(
                R.id.action_signInAppleFragment_to_subscribeInformerDialog,
                bundle,
                navOptions
            )
        }
    }
}
