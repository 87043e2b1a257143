/*
 * Shows the OAuth failure step of the account flow; the controller gets only its ViewModel and the
 * shared account navigation actions, and no route arguments are read.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureController

/**
 * The class contains [Content][OauthFailureController] for NavHost
 *
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 */
class OauthFailureScreen(
    private val navigationActions: AccountNavHostNavigationActions
) {

    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The ViewModel is scoped to the shown entry under this key and built by an argument-free
        // factory only on first access.
        OauthFailureController(
            viewModel(
                key = "OauthFailure",
                factory = OauthFailureViewModelFactory()
            ),
            navigationActions
        )
    }

}
