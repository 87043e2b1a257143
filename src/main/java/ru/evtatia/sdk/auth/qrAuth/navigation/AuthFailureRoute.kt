/*
 * Shows the failure screen of the QR auth navigation graph. It decodes the AuthFailure route
 * arguments from the back stack entry, gets the failure store from the activity component's
 * factory through the current ViewModelStoreOwner, and passes both to QrAuthFailureController.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureController
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureStore
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AuthFailureRoute(
    private val component: QrAuthActivityComponent
) {

    @Composable
    fun AuthFailureContent(backStackEntry: NavBackStackEntry) {
        // Remembered without keys, so the route is decoded once while this content stays in
        // composition rather than on each recomposition.
        val args = remember { backStackEntry.toRoute<QrAuthRoute.AuthFailure>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val factory = component.qrAuthFailureViewModelFactory
        // The fixed key "QrAuthFailure" makes repeated lookups return the same instance held in
        // the owner's store. The cast expects the factory to build a QrAuthFailureStore and throws
        // ClassCastException if it does not.
        val viewModel =
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)["QrAuthFailure", RuntimeViewModel::class.java] as QrAuthFailureStore
        QrAuthFailureController(viewModel, args)
    }
}
