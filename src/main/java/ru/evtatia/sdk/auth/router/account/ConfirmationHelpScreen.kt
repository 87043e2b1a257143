/*
 * Shows the confirmation help step of the account flow. The ConfirmationHelp route is decoded from
 * the back stack entry and passed to the controller, together with the config flag that controls
 * whether the help action is visible. All routing from the screen goes through the shared account
 * navigation actions.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.auth.router.AuthRoute

/**
 * The class contains [Content][ConfirmationHelpController] for NavHost
 *
 * @property config [Config] optional parameters
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 */
class ConfirmationHelpScreen(
    private val config: Config,
    private val navigationActions: AccountNavHostNavigationActions
) {

    /**
     * Called as the content of the ConfirmationHelp destination, with the scope and entry given by
     * the NavHost.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded once per entry and remembered, so recomposition does not rebuild the route
        // object.
        val parameters: AuthRoute.ConfirmationHelp = remember { backStackEntry.toRoute<AuthRoute.ConfirmationHelp>() }
        // The ViewModel lives in the back stack entry's store under this key, so it survives
        // recomposition and is cleared when the entry leaves the stack. The factory needs no
        // arguments.
        ConfirmationHelpController(
            viewModel(
                key = "ConfirmationHelp",
                factory = ConfirmationHelpViewModelFactory()
            ),
            parameters,
            config.confirmationHelpActionVisible,
            navigationActions
        )
    }

}
