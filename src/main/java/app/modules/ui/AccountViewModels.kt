package app.modules.ui

import app.binding2.AccountManagementViewModel
import app.binding2.AuthTypeViewModel
import app.network.ApiClient
import app.spay.SessionStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import signin.AppleAuthViewModel
import signin.GoogleAuthViewModel
import signin.OAuthGoogleFragmentArgs
import signin.PhoneInputViewModel
import signin.SignInAppleFragmentArgs
import signin.SignInPhoneFragmentArgs

/**
 * The account screens' view models (app/di/factory/DefinitionFactory 14, 16, 17, 21, 23) and what
 * they take that no module defines yet. Each argument resolves as the type of the parameter it
 * fills.
 */
object AccountViewModels {
    val module = module {
        // The server calls that answer as results (the start block's ServiceDefinitions 3, over
        // DapApi), and the payment SDK's encrypted session store (ServiceDefinitions 16,
        // app/spay/ContextServiceFactory 0).
        factory { ApiClient(get()) }
        single { SessionStore(androidContext()) }
        // The account screen (DefinitionFactory 21) and the linked sign-ins screen (23).
        viewModel { AccountManagementViewModel(get(), get(), get(), get(), get()) }
        viewModel { AuthTypeViewModel(get()) }
        // The sign-in sheets (DefinitionFactory 14, 17, 16): each screen passes its navigation
        // arguments, of which the view model takes whether the sign-in joins an account to the
        // signed-in one.
        viewModel { (args: OAuthGoogleFragmentArgs) -> GoogleAuthViewModel(args.isAccountUnion, get(), get()) }
        viewModel { (args: SignInAppleFragmentArgs) -> AppleAuthViewModel(args.isAccountUnion, get(), get()) }
        viewModel { (args: SignInPhoneFragmentArgs) -> PhoneInputViewModel(args.isAccountUnion, get(), get()) }
    }
}
