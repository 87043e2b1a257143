/*
 * Renders the OAuth failure step, which reads no route arguments. It fetches the ViewModel from
 * the current ViewModelStoreOwner and hands it, with the navigation actions, to
 * OauthFailureController, and it fails at once when there is no owner.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureController
import ru.evtatia.sdk.march.j

internal class OauthFailureDestination(
    private val navigationActions: AuthNavHostNavigationActions
) {

    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // A new OauthFailureViewModelFactory is built on each composition, but the provider uses
        // it only when the "OauthFailure" key has no instance yet.
        LocalViewModelStoreOwner.current?.let { owner ->
            val viewModel = ViewModelProvider(
                owner.viewModelStore,
                OauthFailureViewModelFactory(),
            ).get("OauthFailure", j::class.java) as OauthFailureModel
            OauthFailureController(
                viewModel = viewModel,
                router = navigationActions
            )
        } ?: run {
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }
}
