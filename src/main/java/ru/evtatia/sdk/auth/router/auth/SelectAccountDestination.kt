/*
 * Renders the account selection screen. It reads the SelectAccount route argument once and gets
 * the view model from the current ViewModelStore via the component's factory. Both go to
 * SelectAccountController with the config, mapper and navigation actions. Unlike the other
 * destinations, it takes no result data.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import routing.getRouteArgument
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

internal class SelectAccountDestination(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(
        navBackStackEntry: NavBackStackEntry
    ) {
        // Remembered so the argument is parsed only on first composition.
        val route = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.SelectAccount::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // Keyed "SelectAccount" in the owner's store, so the factory creates the instance only
            // once per store. The cast to SelectAccountModel throws if another type comes back.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.selectAccountViewModelFactory)
                .get("SelectAccount", ServiceStateListener::class.java) as SelectAccountModel
            SelectAccountController(
                store = viewModel,
                route = route,
                config = config,
                mapper = mapper,
                navigation = navigationActions
            )
        } else {
            // Throws IllegalStateException when no ViewModelStoreOwner is provided.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
