/*
 * Renders the confirmation-help destination. It decodes the typed route from the back-stack entry
 * and gets the screen's model from the current ViewModelStoreOwner. It then hands both to
 * ConfirmationHelpController with the config flag for the help action.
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
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.MarchViewModel

class ConfirmationHelpRoute(
    private val config: Config,
    private val navigationActions: AuthNavigationActions
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // remember keeps the decoded route across recompositions instead of re-reading the entry's
        // arguments.
        val route = remember { backStackEntry.toRoute<AuthRoute.ConfirmationHelp>() }
        val viewModelFactory = ConfirmationHelpViewModelFactory()

        // The provider returns any model already stored under "ConfirmationHelp", so the factory
        // runs only on first creation. The cast throws if that model is not a
        // ConfirmationHelpModel, and a missing owner fails through error().
        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
                .get("ConfirmationHelp", MarchViewModel::class.java) as ConfirmationHelpModel
            ConfirmationHelpController(
                viewModel,
                route,
                config.confirmationHelpActionVisible,
                navigationActions
            )
        } ?: run { error("CompositionLocal LocalViewModelStoreOwner not present") }
    }
}
