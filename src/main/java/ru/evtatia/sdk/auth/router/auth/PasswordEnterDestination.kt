/*
 * Renders the password entry screen. The PasswordEnter route argument and a view model from the
 * current ViewModelStore are passed to PasswordEnterController. The controller also gets the
 * config, mapper, navigation actions and a force-login flag taken from the result data. The
 * destination keeps no navigation or help callbacks of its own.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import routing.getRouteArgument
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

internal class PasswordEnterDestination(
    private val config: Config,
    private val data: ResultData,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(navBackStackEntry: NavBackStackEntry) {
        // Remembered without keys, so the argument is parsed only on first composition.
        val route = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.PasswordEnter::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // Keyed "PasswordEnter": an existing instance in the store is reused, and the factory
            // runs only when none exists. The cast throws if another type comes back.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.passwordEnterViewModelFactory)
                .get("PasswordEnter", ServiceStateListener::class.java) as PasswordEnterModel
            PasswordEnterController(
                viewModel = viewModel,
                route = route,
                config = config,
                isForceLogin = data.forceLogin ?: false,
                resourceMapper = mapper,
                navigationActions = navigationActions,
            )
        } else {
            // Throws IllegalStateException without a store owner.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
