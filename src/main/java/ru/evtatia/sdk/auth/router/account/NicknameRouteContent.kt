/*
 * Renders the nickname screen and supplies the handler it uses to leave for the passport profile.
 * Route arguments come from the back-stack entry, the view model from the current
 * ViewModelStoreOwner under the key SetNickname, and the access token from config. All of these go
 * to NicknameController together with a remembered navigation lambda.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.nickname.Nickname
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
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.nickname.presentation.NicknameController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class NicknameRouteContent(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val data: ResultData,
    private val navigationActions: AccountNavHostNavigationActions,
    private val navController: NavController,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderNickname(backStackEntry: NavBackStackEntry) {
        val arguments = remember { backStackEntry.toRoute<AuthRoute.Nickname>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.nicknameViewModelFactory)
            .get("SetNickname", MarchViewModel::class.java) as MarchViewModel<Nickname.State, Nickname.Action, Nickname.Effect>
        // requireNotNull throws IllegalArgumentException when config holds no access token, so
        // this screen can only be composed once a token is set.
        val accessToken = requireNotNull(config.accessToken)
        // The lambda captures the decoded route, so the later popUpTo targets this exact entry.
        // Keying remember on navController keeps one lambda instance across recompositions.
        val notFoundNavigation = remember(navController) {
            { userAccount: UserAccount, token: String ->
                navigateToPassportProfile(arguments, userAccount, token)
            }
        }
        NicknameController(viewModel, arguments, mapper, accessToken, data, navigationActions, notFoundNavigation)
    }

    // region navigation handlers
    private fun navigateToPassportProfile(nickname: AuthRoute.Nickname, userAccount: UserAccount, token: String) {
        // The userAccount handed over by the controller becomes the profile route's argument.
        navController.navigate(AuthRoute.PassportProfile(userAccount, isAddedToBackStack = false)) {
            // the nickname screen is removed from the back stack
            popUpTo(nickname) { inclusive = true }
        }
    }
    // endregion
}
