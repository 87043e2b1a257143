/*
 * Renders the password creation screen. It reads the PasswordCreate route argument and gets the
 * screen's view model from the current ViewModelStore through the component's factory. Both are
 * passed to PasswordCreateController with the result data, remote config, product type from the
 * app Config, the mapper and the navigation actions. Unlike the confirmation destinations, it
 * holds no NavController and adds no callbacks of its own.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import routing.getRouteArgument
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

internal class PasswordCreateDestination(
    private val data: ResultData,
    private val config: RemoteConfig,
    private val appConfig: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(navBackStackEntry: NavBackStackEntry) {
        // Read once and kept across recompositions, because the entry's argument is fixed.
        val route = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.PasswordCreate::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // The "PasswordCreate" key ties the instance to this store, so it outlives
            // recomposition. The cast to PasswordCreateModel throws if the factory produces
            // another type.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.passwordCreateViewModelFactory)
                .get("PasswordCreate", ServiceStateListener::class.java) as PasswordCreateModel
            PasswordCreateController(
                store = viewModel,
                route = route,
                data = data,
                config = config,
                type = appConfig.productType,
                mapper = mapper,
                actions = navigationActions,
            )
        } else {
            // Throws IllegalStateException when composed outside a ViewModelStoreOwner.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
