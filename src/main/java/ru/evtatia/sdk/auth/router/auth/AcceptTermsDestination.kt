/*
 * Renders the accept-terms step for one back stack entry. It decodes the AcceptTerms route, takes
 * the step's ViewModel from the current ViewModelStoreOwner through the component's factory, and
 * passes both to AcceptTermsController with the config, the mapper and the navigation actions.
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
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsController
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class AcceptTermsDestination(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
    ) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {

        // Remembered, so recomposition does not decode the entry's route arguments again.
        val AcceptTerms = remember { backStackEntry.toRoute<AuthRoute.AcceptTerms>() }
        // The provider returns the instance already stored under the "AcceptTerms" key, so the
        // ViewModel and its state outlive recomposition; the factory builds one only when the
        // store has none.
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                component.acceptTermsViewModelFactory,
            ).get("AcceptTerms", j::class.java) as AcceptTermsModel
            AcceptTermsController(
                store = viewModel,
                route = AcceptTerms,
                config = config,
                mapper = mapper,
                animator = navigationActions
            )
        } ?: run {
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
