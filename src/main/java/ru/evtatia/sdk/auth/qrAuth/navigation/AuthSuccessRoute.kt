/*
 * Shows the QR auth success screen. It gets the success view model, keyed "QrAuthSuccess", from
 * the component's factory in the current ViewModelStoreOwner. It then passes that view model with
 * the qrAuthConfig part of config to QrAuthSuccessController.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AuthSuccessRoute(
    private val config: Config,
    private val component: QrAuthActivityComponent
) {

    @Composable
    fun AuthSuccessContent(backStackEntry: NavBackStackEntry) {
        // checkNotNull throws IllegalStateException with this message when the composition
        // provides no owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val factory = component.qrAuthSuccessViewModelFactory
        // The cast fixes only the Action and Effect types and leaves State as a star projection.
        // Generics are erased, so only the RuntimeViewModel class is checked at runtime.
        val viewModel =
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)["QrAuthSuccess", RuntimeViewModel::class.java] as RuntimeViewModel<*, QrAuthSuccess.Action, QrAuthSuccess.Effect>
        QrAuthSuccessController(
            viewModel,
            config.qrAuthConfig
        )
    }
}
