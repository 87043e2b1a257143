/*
 * Passes the code from a changed-code action, with the error session's expected code length, to
 * the interactor's check.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class CheckEnteredCode(
    private val logic: SmsConfirmBusinessLogic,
    private val action: SmsConfirm.Action,
    private val error: SmsConfirm.State.Error
) {
    /**
     * The action must be a CodeChanged, or the cast throws ClassCastException.
     */
    suspend operator fun invoke() =
        logic.interactor.checkCode((action as SmsConfirm.Action.CodeChanged).code, error.session.codeLength)
}
