/*
 * Renders the phone-entry step. It decodes the PhoneEnter route, fetches the ViewModel from the
 * current ViewModelStoreOwner using the component's factory, and reads the OAuth link status from
 * the shared ResultData. It then composes PhoneEnterController with these values, the config, the
 * mapper and the navigation actions. It is the only destination shown that holds the NavController
 * itself, so it can push the identification-info screen directly rather than going through the
 * navigation actions.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class PhoneEnterDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val navController: NavController,
    private val component: AuthEntryActivityComponent,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val PhoneEnter = remember { backStackEntry.toRoute<AuthRoute.PhoneEnter>() }
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.phoneEnterViewModelFactory,
            ).get("PhoneEnter", j::class.java) as PhoneEnterModel
            // Read from data on every composition, so the controller sees whatever value data
            // holds at that moment.
            val oauthLinkStatus = data.oauthLinkStatus
            PhoneEnterController(
                viewModel = viewModel,
                route = PhoneEnter,
                config = config,
                status = oauthLinkStatus,
                mapper = mapper,
                data = data,
                actions = navigationActions,
                onIdentificationInfo = remember(navController) { { navigateToIdentificationInfo(navController) } }
            )
        } ?: run {
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }

    private companion object {
        fun navigateToIdentificationInfo(navController: NavController) {
            // Pushes the IdentificationInfo route onto this NavController's back stack.
            navController.navigate(AuthRoute.IdentificationInfo)
        }
    }
}
