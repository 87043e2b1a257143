/*
 * Submits the confirm state's process id, entered code and its session's remaining attempts to the
 * factory's interactor for confirmation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class ConfirmEnteredCode(
    private val factory: SmsConfirmViewModelFactory,
    private val confirm: SmsConfirm.State.Confirm
) {
    suspend operator fun invoke() =
        factory.interactor.confirmCode(confirm.processId, confirm.confirmCode, confirm.session.attemptsLeft)
}
