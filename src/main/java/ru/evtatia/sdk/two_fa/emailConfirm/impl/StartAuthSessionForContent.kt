/*
 * Starts an auth session through the logic's interactor, using the process id carried by the
 * Content state.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal suspend inline fun StartAuthSessionForContent(logic: EmailConfirmBusinessLogic, content: EmailConfirm.State.Content) =
    logic.interactor.startAuthSession(content.processId)
