/*
 * Renders the auth-loading step. The AuthLoading route is read from the back stack entry and the
 * matching ViewModel is fetched from the ambient ViewModelStoreOwner. AuthLoadingController then
 * receives them along with the config, the ResultData, the resource mapper and the navigation
 * actions. The ResultData is the object given at construction, so every composition of this
 * destination passes the same instance.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class AuthLoadingDestination(
    private val config: Config,
    private val data: ResultData,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Decoded once while this call stays in the composition.
        val AuthLoading = remember { backStackEntry.toRoute<AuthRoute.AuthLoading>() }
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.authLoadingViewModelFactory,
            ).get("AuthLoading", j::class.java) as AuthLoadingModel
            AuthLoadingController(
                store = viewModel,
                route = AuthLoading,
                config = config,
                data = data,
                mapper = mapper,
                actions = navigationActions
            )
        } ?: run {
            // Throws IllegalStateException when the composition has no ViewModelStoreOwner, since
            // there is then no store to hold the ViewModel.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
