/*
 * Returns the interactor's next available session option, passing the content state's
 * nextSessionType as the starting type.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class FetchNextAvailableSessionFromContent(
    private val logic: PhoneCallBusinessLogic,
    private val content: PhoneCall.State.Content
) {
    suspend operator fun invoke() = logic.interactor.nextAvailableSessionOption(
        fromType = content.nextSessionType
    )
}
