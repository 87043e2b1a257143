/*
 * Renders the final password step. The PasswordFinish route is decoded from the back stack entry
 * and the ViewModel comes from the current ViewModelStoreOwner via the component's factory.
 * PasswordFinishController receives them together with the config and the navigation actions.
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
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.j

internal class PasswordFinishDestination(
    private val config: Config,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Kept across recompositions by remember, so decoding happens once while this destination
        // stays composed.
        val PasswordFinish = remember { backStackEntry.toRoute<AuthRoute.PasswordFinish>() }
        // The owner's store keeps the instance under "PasswordFinish" between compositions.
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.passwordFinishViewModelFactory,
            ).get("PasswordFinish", j::class.java) as PasswordFinishModel
            PasswordFinishController(
                store = viewModel,
                finish = PasswordFinish,
                config = config,
                actions = navigationActions
            )
        } ?: run {
            // Throws IllegalStateException when composed where LocalViewModelStoreOwner provides
            // no value.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
