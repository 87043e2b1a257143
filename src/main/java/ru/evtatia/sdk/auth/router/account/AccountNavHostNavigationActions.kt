package ru.evtatia.sdk.auth.router.account

import android.app.Activity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

/**
 * The implementation of the [DefaultNavigationActions] specially for account process navigation
 *
 * @property navController The main navigation object for all screens
 * @property activity Current activity (for closing)
 * @property processMapper Mapper of process to [AuthRoute]
 */
class AccountNavHostNavigationActions(
    private val navController: NavHostController,
    private val processMapper: ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    /**
     * Back on any screen other than the profile pops one entry. If that entry is the only one
     * left on the stack, the whole process is closed instead.
     */
    override fun back() {
        // Going back from the profile screen closes the whole process
        val currentDestination = navController.currentDestination
        if (currentDestination?.hasRoute<AuthRoute.PassportProfile>() == true ||
            navController.previousBackStackEntry == null
        ) {
            cancelProcess()
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Does nothing when no activity was supplied. The result is set before finish so that the
     * caller receives RESULT_CANCELED.
     */
    override fun cancelProcess() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun reset() {
        val passportProfile = AuthRoute.PassportProfile(null, isAddedToBackStack = false)
        navController.navigate(passportProfile) {
            // Clears the whole back stack, so the fresh profile is the only entry left.
            popUpTo(0)
        }
    }

    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        val route = processMapper.toRoute(registrationProcess)
        navController.navigate(route) {
            // A route that is not kept on the back stack is removed along with itself. Back from
            // the new screen then skips it.
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) { inclusive = true }
            }
        }
    }

    override fun navigate(process: Process, currentRoute: AuthRoute) {
        val route = processMapper.toRoute(process)
        navController.navigate(route) {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) { inclusive = true }
            }
        }
    }

}
