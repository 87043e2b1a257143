/*
 * Renders the password-entry screen. The extension decodes PasswordEnter route arguments and gets
 * the view model from the current ViewModelStoreOwner through the component's factory. It turns
 * the nullable forceLogin from result data into a plain flag and hands everything to
 * PasswordEnterController.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class PasswordEnterRouteContent(
    private val config: Config,
    private val data: ResultData,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderPasswordEnter(backStackEntry: NavBackStackEntry) {
        val arguments = remember { backStackEntry.toRoute<AuthRoute.PasswordEnter>() }
        // Fails fast with IllegalStateException if no ViewModelStoreOwner is provided to this
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.passwordEnterViewModelFactory)
            .get("PasswordEnter", MarchViewModel::class.java) as MarchViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>
        // A null forceLogin in the result data is treated as false, so the controller always
        // receives a non-null flag; for example, null gives false and true stays true.
        val forceLogin = data.forceLogin ?: false
        PasswordEnterController(
            viewModel,
            arguments,
            config,
            forceLogin,
            mapper,
            navigationActions
        )
    }
}
