/*
 * Renders the failure screen that ends the auth flow. The process error carried in the route
 * decides, through the factory flag, whether technical-support contact applies. The same error is
 * mapped to display resources and shown with the support phone and email from Config.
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
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

class FinishingFailureRoute(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        val route = remember { backStackEntry.toRoute<AuthRoute.AuthFinishingFailure>() }
        val processError = route.processError
        // The factory is rebuilt on every composition, but ViewModelProvider uses it only when no
        // model exists under "AuthFinishingFailure". The flag from the first error therefore
        // sticks for that store.
        val viewModelFactory = AuthFinishingFailureViewModelFactory(
            processError is ErrorContactTechnicalSupport
        )

        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
                .get("AuthFinishingFailure", MarchViewModel::class.java) as AuthFinishingFailureModel
            // Receives the support contacts from Config and the error converted by toFailure, then
            // mapped by ResourceMapper.
            AuthFinishingFailureController(
                viewModel,
                config.supportPhone,
                config.supportEmail,
                resourceMapper.map(processError.toFailure()),
                navigationActions
            )
        } ?: run { error("CompositionLocal LocalViewModelStoreOwner not present") }
    }
}
