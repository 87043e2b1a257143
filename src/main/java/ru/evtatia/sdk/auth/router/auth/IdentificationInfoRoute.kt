/*
 * Shows the identification info screen, whose only action is going back through
 * AuthNavigationActions.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.identification.presentation.IdentificationInfoScreen

class IdentificationInfoRoute(
    private val navigationActions: AuthNavigationActions
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        // Remembered per navigationActions instance, so the screen gets the same lambda across
        // recompositions.
        val onBack = remember(navigationActions) { { navigationActions.back() } }
        IdentificationInfoScreen(onBack)
    }
}
