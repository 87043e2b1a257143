/*
 * Shows the QR auth info screen, which is the graph's start destination, and connects its outcomes
 * to navigation. The composable decodes the AuthInfo arguments and gets the info view model from
 * the component's factory in the current ViewModelStoreOwner. It passes that view model, with
 * config and the resource mapper, to QrAuthInfoController. The controller's failure and success
 * callbacks go through the companion helpers, which push AuthFailure or AuthSuccess onto the same
 * NavHostController.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AuthInfoRoute(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navController: NavHostController,
    private val component: QrAuthActivityComponent
) {

    @Composable
    fun AuthInfoContent(backStackEntry: NavBackStackEntry) {
        val args = remember { backStackEntry.toRoute<QrAuthRoute.AuthInfo>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val factory = component.qrAuthInfoViewModelFactory
        // The key "QrAuthInfo" makes the same view model come back across recompositions and
        // configuration changes within this owner. The unchecked cast fixes its State, Action and
        // Effect types.
        val authInfoController =
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)["QrAuthInfo", RuntimeViewModel::class.java] as RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>
        // The callbacks are remembered against navController, so the controller gets stable
        // lambdas and new ones are made only if the nav controller instance changes.
        val onFailure = remember(navController) {
            { failure: Failure ->
                navigateToFailure(
                    navController,
                    failure
                )
            }
        }
        val onSuccess = remember(navController) {
            {
                navigateToSuccess(navController)
            }
        }
        QrAuthInfoController(
            authInfoController,
            args,
            config,
            resourceMapper,
            onFailure,
            onSuccess
        )
    }

    companion object {
        private fun navigateToFailure(navController: NavHostController, failure: Failure) {
            navController.navigate(QrAuthRoute.AuthFailure(failure))
        }

        private fun navigateToSuccess(navController: NavHostController) {
            navController.navigate(QrAuthRoute.AuthSuccess)
        }
    }
}
