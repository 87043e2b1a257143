/*
 * Starts an auth session again through the business logic's interactor, for the process id held by
 * the error state.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class StartAuthSessionOnError(
    private val logic: SmsConfirmBusinessLogic,
    private val error: SmsConfirm.State.Error
) {
    suspend operator fun invoke() = logic.interactor.startAuthSession(error.processId)
}
