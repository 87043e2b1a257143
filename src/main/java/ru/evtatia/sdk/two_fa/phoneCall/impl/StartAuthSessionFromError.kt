/*
 * Starts an auth session through the interactor for the process id held in the error state,
 * returning its result.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class StartAuthSessionFromError(
    private val logic: PhoneCallBusinessLogic,
    private val error: PhoneCall.State.Error
) {
    suspend operator fun invoke() = logic.interactor.startAuthSession(
        processId = error.processId
    )
}
