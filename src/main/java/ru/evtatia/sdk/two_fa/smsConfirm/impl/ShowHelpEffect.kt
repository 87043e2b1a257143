/*
 * Emits the ShowHelp effect through the business logic each time it is invoked.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

internal class ShowHelpEffect(private val logic: SmsConfirmBusinessLogic) {
    suspend operator fun invoke() {
        logic.showEffect(SmsConfirm.Effect.ShowHelp)
    }
}
