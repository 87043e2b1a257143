/*
 * Renders the login entry screen. It reads the LoginEnter route argument once and fetches the
 * screen's view model from the current ViewModelStore via the component's factory. Both go to
 * LoginEnterController together with the result data, config, mapper and navigation actions. Back
 * handling goes through the companion, which pushes the AuthLoading route with forced registration
 * set to true.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import routing.getRouteArgument
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

internal class LoginEnterDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The remember call has no keys, so the parsed argument is kept for as long as this
        // content stays composed.
        val enter = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.LoginEnter::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // Keyed "LoginEnter": repeated calls against the same store return the stored
            // instance, and the factory creates one only on the first request. The cast throws if
            // the factory yields another type.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.loginEnterViewModelFactory)
                .get("LoginEnter", ServiceStateListener::class.java) as LoginEnterModel
            LoginEnterController(
                store = viewModel,
                enter = enter,
                data = data,
                config = config,
                mapper = mapper,
                actions = navigationActions,
                onBack = remember(navController) {
                    { navigateToAuthLoading(navController) }
                }
            )
        } else {
            // Throws IllegalStateException when no owner is provided.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }

    companion object {
        /**
         * Uses plain navigate with no options, so AuthLoading is added on top of the back stack
         * rather than popping back to an earlier entry.
         */
        fun navigateToAuthLoading(navController: NavController) {
            navController.navigate(AuthRoute.AuthLoading(isForcedRegistration = true))
        }
    }
}
