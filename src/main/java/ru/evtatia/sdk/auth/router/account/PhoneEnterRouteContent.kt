/*
 * Renders the phone-entry screen. The extension decodes PhoneEnter route arguments from the
 * back-stack entry and gets the view model from the current ViewModelStoreOwner through the
 * component's factory. It passes them with config, the result data's oauth link status, mapper and
 * navigation actions to PhoneEnterController. A remembered help handler pushes the
 * identification-info route.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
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
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class PhoneEnterRouteContent(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val navController: NavController,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderPhoneEnter(backStackEntry: NavBackStackEntry) {
        val arguments = remember { backStackEntry.toRoute<AuthRoute.PhoneEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.phoneEnterViewModelFactory)
            .get("PhoneEnter", MarchViewModel::class.java) as MarchViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>
        // Taken as-is from the result data and passed as its own argument, even though the data
        // itself is also passed.
        val oauthLinkStatus = data.oauthLinkStatus
        // A reference to the handler below, remembered per navController so the controller sees a
        // stable reference across recompositions.
        val buttonHelpHandler = remember(navController) {
            ::navigateToIdentificationInfo
        }
        PhoneEnterController(viewModel, arguments, config, oauthLinkStatus, mapper, data, navigationActions, buttonHelpHandler)
    }

    // region navigation handlers
    private fun navigateToIdentificationInfo() {
        // Pushes the info route on top and leaves this screen on the back stack, so going back
        // returns here.
        navController.navigate(AuthRoute.IdentificationInfo)
    }
    // endregion
}
