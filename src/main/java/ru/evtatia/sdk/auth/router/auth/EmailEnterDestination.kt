/*
 * Renders the email-entry step. It decodes the EmailEnter route and obtains the ViewModel under
 * the fixed "EmailEnter" key from the current ViewModelStoreOwner, using the component's factory.
 * It then composes EmailEnterController with the local Config, the RemoteConfig, the resource
 * mapper and the navigation actions.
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
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class EmailEnterDestination(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
) {

    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Wrapped in remember without keys, so the route is decoded on first composition and
        // reused afterwards.
        val EmailEnter = remember { backStackEntry.toRoute<AuthRoute.EmailEnter>() }
        // A null owner falls through to the run block below. Otherwise the ViewModel is looked up
        // in that owner's store, and an existing instance under the same key is reused.
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.emailEnterViewModelFactory,
            ).get("EmailEnter", j::class.java) as EmailEnterModel
            EmailEnterController(
                viewModel = viewModel,
                screen = EmailEnter,
                config = config,
                remoteConfig = remoteConfig,
                mapper = mapper,
                navigationActions = navigationActions
            )
        } ?: run {
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
