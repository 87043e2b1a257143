/*
 * Shows the final password step of the account flow. The PasswordFinish route is decoded from the
 * back stack entry and given to the controller along with the config and the shared navigation
 * actions. The controller's ViewModel factory comes from the activity component instead of being
 * built here.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.auth.router.AuthRoute

/**
 * The class contains [Content][PasswordFinishController] for NavHost
 *
 * @property config [Config] optional parameters
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 * @property component [AccountEntryActivityComponent]
 */
class PasswordFinishScreen(
    private val config: Config,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent
) {

    /**
     * Content for the PasswordFinish destination, called with the scope and entry from the
     * NavHost.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered, so the route is decoded from the entry's arguments only once while this
        // destination stays composed.
        val parameters: AuthRoute.PasswordFinish = remember { backStackEntry.toRoute<AuthRoute.PasswordFinish>() }
        // The component's factory is used only when the entry's store has no ViewModel under this
        // key yet; after that, the stored one is returned.
        PasswordFinishController(
            viewModel(
                key = "PasswordFinish",
                factory = component.getPasswordFinishViewModelFactory()
            ),
            parameters,
            config,
            navigationActions
        )
    }

}
