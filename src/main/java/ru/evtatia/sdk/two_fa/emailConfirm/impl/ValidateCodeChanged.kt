/*
 * Validates the confirm code from a CodeChanged action against the code length of the Error
 * state's session, using the logic's interactor.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

/**
 * The action must be a CodeChanged, since any other action makes the cast throw a
 * ClassCastException.
 */
internal suspend inline fun ValidateCodeChanged(
    logic: EmailConfirmBusinessLogic,
    action: EmailConfirm.Action,
    error: EmailConfirm.State.Error
) =
    logic.interactor.validateCode(
        (action as EmailConfirm.Action.CodeChanged).confirmCode,
        error.session.codeLength
    )
