/*
 * Renders the OAuth not-found step. It decodes the OauthNotFound route from the entry and takes
 * the ViewModel from the current ViewModelStoreOwner through the component's factory. It then
 * composes OauthNotFoundController with the route, the RemoteConfig, the resource mapper and the
 * navigation actions, and throws when there is no owner.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class OauthNotFoundDestination(
    private val config: RemoteConfig,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
) {

    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val OauthNotFound = remember { backStackEntry.toRoute<AuthRoute.OauthNotFound>() }
        // The ViewModel is keyed by "OauthNotFound" in the owner's store, so repeated compositions
        // under the same owner reuse it instead of calling the factory again.
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.oauthNotFoundViewModelFactory,
            ).get("OauthNotFound", j::class.java) as OauthNotFoundModel
            OauthNotFoundController(
                model = viewModel,
                found = OauthNotFound,
                config = config,
                mapper = mapper,
                actions = navigationActions
            )
        } ?: run {
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
