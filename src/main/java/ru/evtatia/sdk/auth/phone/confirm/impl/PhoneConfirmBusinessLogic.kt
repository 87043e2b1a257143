package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Effect
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The phone code screen's logic. Typing changes the code (clearing the last refusal); a code of the full length
 * shows progress, the process is checked for expiry and the code sent; the answer goes on to the next step, or
 * shows the refusal under the code. Retry asks for a new code; Forgot, help and restart are the screen's to show.
 */
class PhoneConfirmBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: AuthPhoneConfirmInteractor,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val code = when (state) {
            is State.Content -> state.code
            is State.Progress -> state.code
        }
        return when (action) {
            is Action.CodeChanged -> when {
                state is State.Progress -> waitForAction(state)
                action.code.length == action.secretLength -> Out(State.Progress(action.code)) {
                    input { showState(this.state) as Action }
                    input { interactor.checkExpiration(action.processType, action.processId, action.expireAt, action.code) }
                }
                else -> show(State.Content(action.code))
            }
            is Action.SendCode -> Out(state) { input { interactor.confirmCode(action.processId, action.code) } }
            is Action.Expired -> showWithEffect(State.Content(code), Effect.ShowExpireDialog)
            is Action.NextStep -> showWithEffect(State.Content(code), Effect.ShowNextStep(action.process))
            is Action.ConfirmFailed -> show(State.Content("", action.failure))
            is Action.Retry -> Out(state) { input { interactor.resendCode(action.processId) } }
            is Action.CodeSent -> waitForAction(state)
            is Action.Failed -> effectOnly(state, Effect.ShowFailure(action.failure))
            is Action.Forgot -> effectOnly(state, Effect.ShowHelp)
            is Action.ShowHelp -> effectOnly(state, Effect.ShowHelp)
            is Action.RestartProcess -> effectOnly(state, Effect.ResetProcess)
            is Action.SendAnalyticsForScreen -> waitForAction(state)
        }
    }
}
