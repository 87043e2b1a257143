/*
 * Builds an OpenNextAvailableSession effect from the error state's nextSessionType and hands it to
 * the business logic's showEffect, suspending until that call returns.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class ShowOpenNextSessionEffectFromError(
    private val logic: PhoneCallBusinessLogic,
    private val error: PhoneCall.State.Error
) {
    suspend operator fun invoke() {
        val effect = PhoneCall.Effect.OpenNextAvailableSession(fromType = error.nextSessionType)
        logic.showEffect(effect)
    }
}
