/*
 * Starts Google sign-in through GoogleAuthManager as soon as the bottom-sheet view exists, passing
 * the hosting activity to signInWithGoogle. Koin builds the manager with the navigation args, and
 * the same instance is handed to the base class as the auth view model. Errors are matched against
 * singleton exception instances to pick a message. Success navigates to the subscribe informer
 * dialog and removes this fragment from the back stack.
 */
package ru.obtavia.app.ui.fragments.signin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import signin.BaseAuthFragment
import signin.BaseAuthViewModel
import signin.GoogleAuthManager
import signin.SignInGoogleBindingInflater
import signin.SignInGoogleFragmentArgs
import signin.showError
import signin.signInWithGoogle
import app.models.AppException
import app.models.Cancel
import app.models.CredentialProviderException
import app.models.NoCredentialException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R

class SignInGoogleFragment : BaseAuthFragment(SignInGoogleBindingInflater) {

    private val args: SignInGoogleFragmentArgs by navArgs()

    /**
     * Koin builds the manager with the navigation args as its parameter; getAuthViewModel returns
     * this same instance.
     */
    private val viewModel: GoogleAuthManager by viewModel { parametersOf(args) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.TransparentBottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured outside the coroutine so the launched sign-in uses the activity present when
        // this view was created.
        val activity = requireActivity()

        // Runs in the view's scope, so the request is cancelled when the view is destroyed and
        // started again with the current activity when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.signInWithGoogle(
                activity
            )
        }
    }

    override fun getAuthViewModel(): BaseAuthViewModel {
        return viewModel
    }

    override fun onAuthError(error: AppException) {
        // when compares by equality with the singleton INSTANCE values, so only those exact
        // objects get their specific messages; any other AppException shows auth_error.
        when (error) {
            Cancel.INSTANCE -> {
                showError(cancelable = false, errorMessage = null)
            }
            CredentialProviderException.INSTANCE -> {
                showError(cancelable = false, errorMessage = R.string.type_get_credential_provider_configuration_exception)
            }
            NoCredentialException.INSTANCE -> {
                showError(cancelable = false, errorMessage = R.string.type_no_credential)
            }
            else -> {
                showError(cancelable = false, errorMessage = R.string.auth_error)
            }
        }
    }

    override fun onAuthSuccess() {
        val navController = findNavController()

        val bundle = bundleOf()

        val navOptions = navOptions {
            this.popUpTo(R.id.signInGoogleFragment) {
                inclusive = true
            }
        }

        // With no such action on the current destination the sheet stays open; otherwise it is
        // replaced by the subscribe informer dialog.
        if (navController.currentDestination?.getAction(
                R.id.action_signInGoogleFragment_to_subscribeInformerDialog
            ) != null
        ) {
            navController.navigate(
                R.id.action_signInGoogleFragment_to_subscribeInformerDialog,
                bundle,
                navOptions
            )
        }
    }
}
