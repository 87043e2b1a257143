/*
 * Renders the success screen that closes the auth flow, with its model built by the DI component's
 * factory. The controller gets the route, the resource mapping and the navigation actions. It also
 * gets two exits from the Activity: one finishes with the obtained token type and user account,
 * and the other simply finishes.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

class FinishingSuccessRoute(
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val activity: Activity?,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val route = remember { backStackEntry.toRoute<AuthRoute.AuthFinishingSuccess>() }

        // Any model already stored under "AuthFinishingSuccess" is reused. A missing owner fails
        // through error(), and a model of another type fails the cast.
        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val viewModel = ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.authFinishingSuccessViewModelFactory
            ).get("AuthFinishingSuccess", MarchViewModel::class.java) as AuthFinishingSuccessModel

            // The second callback does nothing when activity is null.
            AuthFinishingSuccessController(
                viewModel,
                route,
                resourceMapper,
                navigationActions,
                { tokenType, userAccount ->
                    finishAuthWithResult(activity, tokenType, userAccount)
                },
                { activity?.finish() }
            )
        } ?: run { error("CompositionLocal LocalViewModelStoreOwner not present") }
    }
}
