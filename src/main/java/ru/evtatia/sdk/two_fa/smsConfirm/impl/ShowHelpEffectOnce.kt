/*
 * Emits the ShowHelp effect through the business logic on every invocation, keeping no state of
 * its own.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class ShowHelpEffectOnce(private val logic: SmsConfirmBusinessLogic) {
    suspend operator fun invoke() {
        logic.showEffect(SmsConfirm.Effect.ShowHelp)
    }
}
