/*
 * Drives the auth flow's navigation on a NavController. ProcessMapper turns each process into a
 * route, and a back press either pops the stack or abandons the flow. Cancelling ends the hosting
 * Activity with RESULT_CANCELED.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper

class AuthNavigationActions(
    private val navController: NavController,
    private val processMapper: ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    override fun back() {
        // This is false when there is no current entry, so back then falls through to
        // popBackStack.
        val isAuthLoading =
            navController.currentBackStackEntry?.destination?.hasRoute<AuthRoute.AuthLoading>() == true

        // Pressing back on the loading screen abandons the whole flow rather than popping it.
        if (isAuthLoading) {
            cancelProcess()
        } else {
            navController.popBackStack()
        }
    }

    override fun cancelProcess() {
        activity?.run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun navigate(process: Process, currentRoute: AuthRoute) {
        navController.navigate(processMapper.toRoute(process)) {
            // A route that is not kept in the back stack is popped together with itself, so back
            // skips over it later.
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) { inclusive = true }
            }
        }
    }

    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        navController.navigate(processMapper.toRoute(registrationProcess)) {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) { inclusive = true }
            }
        }
    }

    override fun reset() {
        navController.navigate(AuthRoute.AuthLoading()) { popUpTo(0) }
    }
}
