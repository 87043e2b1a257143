/*
 * Starts an auth session through the logic's interactor, using the process id stored in the Error
 * state.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal suspend inline fun StartAuthSessionForError(logic: EmailConfirmBusinessLogic, error: EmailConfirm.State.Error) =
    logic.interactor.startAuthSession(error.processId)
