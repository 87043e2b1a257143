package ru.evtatia.sdk.auth.router.auth

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute

/**
 * How the sign-in screens move on: back one screen, cancel the whole process, start it over, or open the screen
 * of the next step the server gave. currentDestination is the screen that asks; one kept off the back stack is
 * removed as the next one opens.
 */
interface DefaultNavigationActions {

    fun back()

    fun cancelProcess()

    fun reset()

    fun navigate(state: RegistrationProcess, currentDestination: AuthRoute)

    fun navigate(state: Process, currentDestination: AuthRoute)
}
