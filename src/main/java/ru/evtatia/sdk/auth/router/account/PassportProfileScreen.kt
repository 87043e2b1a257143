/*
 * Shows the profile step of the account flow and wires it to the activity component. The
 * PassportProfile route supplies the account, the success message and an integer process type,
 * which seed the ViewModel together with the profile interactor and the analytics logger. The
 * controller also receives both configs, the result data, the navigation actions and a callback
 * that opens the nickname step with the chosen nickname. Back from this step closes the whole
 * process through the shared navigation actions.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The class contains [Content][PassportProfileController] for NavHost
 *
 * @property config [Config] optional parameters
 * @property remoteConfig remote config parameters
 * @property resultData [ResultData]
 * @property resourceMapper Mapper to convert failures to messages
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 * @property navController Navigation object used to open the nickname screen
 * @property component [AccountEntryActivityComponent]
 */
class PassportProfileScreen(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val navController: NavHostController,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded once and remembered; the same object is later the popUpTo target when the
        // nickname step replaces this one.
        val parameters: AuthRoute.PassportProfile = remember { backStackEntry.toRoute<AuthRoute.PassportProfile>() }

        // The factory arguments apply only when no ViewModel is yet stored under this key for the
        // entry, so they are fixed at first creation. A process type code of 0 or below gives
        // null, and any positive code is used as an index into ProcessType.entries. For example,
        // code 2 selects the third entry, while a code at or beyond the entry count would throw.
        PassportProfileController(
            viewModel(
                key = "PassportProfile",
                factory = PassportProfileViewModelFactory(
                    resultData,
                    component.passportProfileInteractor,
                    component.passportProfileAnalyticsLogger,
                    parameters.account,
                    parameters.successMessage,
                    // a non-positive code means no process type
                    parameters.processTypeCode.takeIf { it > 0 }?.let { ProcessType.entries[it] },
                )
            ),
            parameters,
            config,
            remoteConfig,
            resultData,
            resourceMapper,
            navigationActions,
            { navigateToNickname(navController, parameters, it) }
        )
    }

    /**
     * Opens the Nickname route carrying the nickname reported by the profile controller, with
     * false as the route's second argument.
     */
    private fun navigateToNickname(navController: NavHostController, parameters: AuthRoute.PassportProfile, nickname: String) {
        val route = AuthRoute.Nickname(nickname, false)
        navController.navigate(route) {
            if (!parameters.isAddedToBackStack) {
                // When this profile entry was pushed with isAddedToBackStack false, it is popped
                // together with everything above it, so back from the nickname step does not
                // return to the profile.
                popUpTo(parameters) { inclusive = true }
            }
        }
    }

}
