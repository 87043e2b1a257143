/*
 * Returns the interactor's next available session option, passing the error state's
 * nextSessionType as the starting type.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class FetchNextAvailableSessionFromError(
    private val logic: PhoneCallBusinessLogic,
    private val error: PhoneCall.State.Error
) {
    suspend operator fun invoke() = logic.interactor.nextAvailableSessionOption(
        fromType = error.nextSessionType
    )
}
