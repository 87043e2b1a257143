/*
 * Confirms a code through the interactor, pairing the action's code with the content state's
 * process id and attempts left.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class ConfirmCode(
    private val action: PhoneCall.Action,
    private val content: PhoneCall.State.Content,
    private val logic: PhoneCallBusinessLogic
) {
    suspend operator fun invoke() = logic.interactor.confirmCode(
        processId = content.processId,
        code = (action as PhoneCall.Action.ConfirmCode).code,
        attemptsLeft = content.session.attemptsLeft
    )
}
