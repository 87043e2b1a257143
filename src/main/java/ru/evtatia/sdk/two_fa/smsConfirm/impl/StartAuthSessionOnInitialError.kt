/*
 * Starts a new auth session through the business logic's interactor, for the process id carried by
 * the initial error state.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class StartAuthSessionOnInitialError(
    private val logic: SmsConfirmBusinessLogic,
    private val initialError: SmsConfirm.State.InitialError
) {
    suspend operator fun invoke() = logic.interactor.startAuthSession(initialError.processId)
}
