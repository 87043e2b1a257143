package ru.evtatia.sdk.auth.router

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/**
 * Maps a process step the server gave to the route of the screen that handles it; the navigation actions
 * navigate to what it returns.
 */
interface ProcessMapper {

    fun toRoute(process: Process): AuthRoute

    fun toRoute(registrationProcess: RegistrationProcess): AuthRoute
}
