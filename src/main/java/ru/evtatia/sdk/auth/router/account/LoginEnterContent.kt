/*
 * Renders the login-entry screen for one back-stack entry. It decodes the route arguments from the
 * entry and obtains a view model from the current store through the component's factory. Both are
 * then passed, with the result data, config, mapper and navigation actions, to
 * LoginEnterController; invoke only forwards to render.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.login.LoginEnter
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
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class LoginEnterContent(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    fun render(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember keeps the decoded route across recompositions, so toRoute is not re-run each
        // time the screen recomposes.
        val arguments = remember {
            entry.toRoute<AuthRoute.LoginEnter>()
        }
        // Throws IllegalStateException with this message when the composition provides no view
        // model store owner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // With the fixed key "LoginEnter", later calls against the same store return the existing
        // instance, and the factory is used only on first access. The unchecked cast depends on
        // that factory producing the expected type.
        val viewModel = ViewModelProvider(owner.viewModelStore, component.loginEnterViewModelFactory)
            .get("LoginEnter", j::class.java) as j<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>

        LoginEnterController(
            viewModel,
            arguments,
            data,
            config,
            mapper,
            navigationActions,
            {}
        )
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        render(scope, entry)
    }
}
