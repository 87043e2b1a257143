/*
 * Checks a typed code through the interactor against the code length held in the error state's
 * session.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal class CheckCodeChanged(
    private val logic: PhoneCallBusinessLogic,
    private val action: PhoneCall.Action,
    private val error: PhoneCall.State.Error
) {
    suspend operator fun invoke() = logic.interactor.checkCode(
        code = (action as PhoneCall.Action.CodeChanged).code,
        codeLength = error.session.codeLength
    )
}
