/*
 * Renders the email-entry screen. The extension decodes the EmailEnter route arguments from the
 * back-stack entry and fetches the screen's view model from the current ViewModelStoreOwner
 * through the component's factory. It passes both, with config, remote config, mapper and
 * navigation actions, to EmailEnterController. It has to run inside a composition that provides a
 * ViewModelStoreOwner.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class EmailEnterRouteContent(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderEmailEnter(backStackEntry: NavBackStackEntry) {
        val arguments = remember { backStackEntry.toRoute<AuthRoute.EmailEnter>() }
        // Without an owner there is no store to keep the view model in, so composition fails here
        // with IllegalStateException.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // The key EmailEnter selects the same stored instance on every recomposition while the
        // owner's store lives.
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.emailEnterViewModelFactory)
            .get("EmailEnter", MarchViewModel::class.java) as MarchViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>
        EmailEnterController(viewModel, arguments, config, remoteConfig, mapper, navigationActions)
    }
}
