/*
 * Renders the password-creation screen. The extension decodes PasswordCreate route arguments from
 * the back-stack entry and gets the screen's view model from the current ViewModelStoreOwner with
 * the component's factory. It forwards them with result data, remote config, config's product
 * type, mapper and navigation actions to PasswordCreateController. Beyond navigationActions, this
 * class supplies no navigation handlers of its own.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.password.create.PasswordCreate
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class PasswordCreateRouteContent(
    private val data: ResultData,
    private val remoteConfig: RemoteConfig,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderPasswordCreate(backStackEntry: NavBackStackEntry) {
        // Remember without keys decodes the arguments once for this composition entry instead of
        // on every recomposition.
        val arguments = remember { backStackEntry.toRoute<AuthRoute.PasswordCreate>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // Stored under the key PasswordCreate, so the same instance comes back while this owner's
        // store lives.
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.passwordCreateViewModelFactory)
            .get("PasswordCreate", MarchViewModel::class.java) as MarchViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>
        PasswordCreateController(viewModel, arguments, data, remoteConfig, config.productType, mapper, navigationActions)
    }
}
