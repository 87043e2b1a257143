/*
 * Starts an auth session through the logic's interactor with the process id taken from the
 * InitialError state.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal suspend inline fun StartAuthSessionForInitialError(
    logic: EmailConfirmBusinessLogic,
    initialError: EmailConfirm.State.InitialError
) =
    logic.interactor.startAuthSession(initialError.processId)
