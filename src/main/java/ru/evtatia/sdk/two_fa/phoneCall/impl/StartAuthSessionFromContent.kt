/*
 * Starts an auth session through the interactor for the process id held in the content state,
 * returning its result.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class StartAuthSessionFromContent(
    private val logic: PhoneCallBusinessLogic,
    private val content: PhoneCall.State.Content
) {
    suspend operator fun invoke() = logic.interactor.startAuthSession(
        processId = content.processId
    )
}
