package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

/**
 * What the e-mail confirmation store's commands run on: the store's dependencies (show a state and
 * wait for the next action, show an effect) and the interactor.
 */
internal class EmailConfirmBusinessLogic(
    val showState: suspend (Any?) -> Any?,
    val showEffect: suspend (EmailConfirm.Effect) -> Unit,
    val interactor: EmailConfirmInteractor,
)
