/*
 * Shows the account selection step. The SelectAccount route decoded from the back stack entry is
 * passed to the controller, along with the config, the resource mapper that turns failures into
 * messages and the shared navigation actions. The ViewModel factory is supplied by the activity
 * component.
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
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The class contains [Content][SelectAccountController] for NavHost
 *
 * @property config [Config] optional parameters
 * @property resourceMapper Mapper to convert failures to messages
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 * @property component [AccountEntryActivityComponent]
 */
class SelectAccountScreen(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val component: AccountEntryActivityComponent
) {

    /**
     * Content for the SelectAccount destination; it must run inside that entry's composition so
     * the ViewModel is scoped to it.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoding is wrapped in remember, so recomposition reuses the same route object instead
        // of parsing the arguments again.
        val parameters: AuthRoute.SelectAccount = remember { backStackEntry.toRoute<AuthRoute.SelectAccount>() }
        // Keyed ViewModel lookup in the entry's store: the factory from the component runs only on
        // first access, and the ViewModel is kept while the entry remains on the stack.
        SelectAccountController(
            viewModel(
                key = "SelectAccount",
                factory = component.getSelectAccountViewModelFactory()
            ),
            parameters,
            config,
            resourceMapper,
            navigationActions,
        )
    }
}
