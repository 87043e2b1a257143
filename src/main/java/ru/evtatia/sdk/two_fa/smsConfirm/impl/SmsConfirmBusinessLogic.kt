package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

/**
 * What the SMS confirmation store's commands run on: the store's dependencies (show a state and
 * wait for the next action, show an effect) and the interactor.
 */
internal class SmsConfirmBusinessLogic(
    val showState: suspend (Any?) -> Any?,
    val showEffect: suspend (SmsConfirm.Effect) -> Unit,
    val interactor: SmsConfirmInteractor,
)
