/*
 * Asks the business logic to emit the effect that navigates to the help screen.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal suspend inline fun ShowHelpEffect(logic: EmailConfirmBusinessLogic) {
    logic.showEffect(EmailConfirm.Effect.NavigateToHelp)
}
