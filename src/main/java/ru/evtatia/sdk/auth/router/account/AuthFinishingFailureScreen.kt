/*
 * Hosts the failure step of the account flow as a NavHost destination. The route's process error
 * is read from the back stack entry and turned into a user message through the resource mapper.
 * That message, the support phone and the support email from the config are handed to the
 * controller. The controller's routing goes through the shared account navigation actions, where
 * back pops one entry or closes the activity when nothing lies beneath it.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The class contains [Content][AuthFinishingFailureController] for NavHost
 *
 * @property config [Config] optional parameters
 * @property resourceMapper Mapper to convert failures to messages
 * @property navigationActions [AccountNavHostNavigationActions] for routing in process
 */
class AuthFinishingFailureScreen(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions
) {

    /**
     * Takes the same two values a NavHost destination's content receives, and must run in the
     * composition of the entry being shown.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The typed route is decoded once and kept across recompositions, so the controller always
        // sees the same error object.
        val parameters: AuthRoute.AuthFinishingFailure =
            remember { backStackEntry.toRoute<AuthRoute.AuthFinishingFailure>() }
        // The ViewModel is stored in the entry's store under this key. The flag telling whether
        // the error asks to contact technical support is therefore used only when the ViewModel is
        // first created, not on later recompositions.
        AuthFinishingFailureController(
            viewModel(
                key = "AuthFinishingFailure",
                factory = AuthFinishingFailureViewModelFactory(parameters.processError is ErrorContactTechnicalSupport)
            ),
            config.supportPhone,
            config.supportEmail,
            resourceMapper.map(parameters.processError.toFailure()),
            navigationActions
        )
    }

}
