/*
 * Builds an OpenNextAvailableSession effect from the content state's nextSessionType and hands it
 * to the business logic's showEffect, suspending until that call returns.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class ShowOpenNextSessionEffectFromContent(
    private val logic: PhoneCallBusinessLogic,
    private val content: PhoneCall.State.Content
) {
    suspend operator fun invoke() {
        val effect = PhoneCall.Effect.OpenNextAvailableSession(fromType = content.nextSessionType)
        logic.showEffect(effect)
    }
}
