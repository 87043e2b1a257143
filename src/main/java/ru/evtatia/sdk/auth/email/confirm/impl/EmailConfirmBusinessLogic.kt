/*
 * The email code screen is run as a reducer: each branch returns an Out holding the next state and
 * the steps to run. The interactor's answers come back as actions and re-enter invoke. show,
 * showWithEffect, effectOnly and waitForAction come from StoreLogic. A submit passes through
 * CheckExpiration, then SendCode, then NextStep, ConfirmFailed or Expired.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Effect
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The email code screen's logic. A code of the full length can be sent; CheckExpiration shows progress, checks
 * the process and sends the code; the answer goes on to the next step (with the offers choice) or shows the
 * refusal under the code. Retry asks for a new code and Forgot for the no-access step; their failures are notices.
 */
class EmailConfirmBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: BaseEmailConfirmInteractor,
    @Suppress("unused") private val analyticsLogger: EmailConfirmAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        // The code and the offers choice are read from whichever state is current. This lets each
        // branch build a fresh state without losing them.
        val code = when (state) {
            is State.Invalid -> state.code
            is State.Valid -> state.code
        }
        val offers = when (state) {
            is State.Invalid -> state.isOffersChecked
            is State.Valid -> state.isOffersChecked
        }
        return when (action) {
            is Action.CodeChanged -> show(
                if (action.code.length == action.secretLength) {
                    // Only an exact length match makes the code sendable. With secretLength 6,
                    // "12345" stays Invalid and "123456" becomes Valid. A fresh state drops
                    // isLoading and any earlier failure and keeps only the offers flag.
                    State.Valid(action.code, isOffersChecked = offers)
                } else {
                    // A code longer than secretLength also lands here, so it cannot be submitted
                    // either.
                    State.Invalid(code = action.code, isOffersChecked = offers)
                }
            )
            is Action.OffersChecked -> show(
                when (state) {
                    is State.Invalid -> state.copy(isOffersChecked = action.isChecked)
                    is State.Valid -> state.copy(isOffersChecked = action.isChecked)
                }
            )
            is Action.CheckExpiration ->
                if (state is State.Valid && !state.isLoading) {
                    // Setting isLoading makes the guard above reject a second submit while this
                    // one runs.
                    Out<State, Action>(state.copy(isLoading = true)) {
                        // The loading state is published first. showState's result is then taken
                        // as the next action, so it must be an Action.
                        input { showState(this.state) as Action }
                        // The interactor answers Expired or SendCode, and either one comes back
                        // through invoke.
                        input { interactor.checkExpiration(action) }
                    }
                } else {
                    // An Invalid code, or a check already in progress, leaves the state unchanged.
                    waitForAction(state)
                }
            is Action.SendCode -> Out(state) {
                // The state is kept, so isLoading stays true until NextStep, ConfirmFailed or
                // Expired replaces it. The code sent is the current state's code; the action
                // carries none.
                input { interactor.confirmCode(action.processType, action.processId, code) }
            }
            is Action.Expired -> showWithEffect(State.Valid(code, isOffersChecked = offers), Effect.ShowExpireDialog)
            is Action.NextStep -> showWithEffect(
                State.Valid(code, isOffersChecked = offers),
                Effect.ShowNextStep(action.process, offers),
            )
            is Action.ConfirmFailed -> show(State.Invalid(code = code, failure = action.failure, isOffersChecked = offers))
            is Action.Retry -> Out(state) { input { interactor.resendCode(action.processType, action.processId) } }
            is Action.Forgot -> Out(state) { input { interactor.forgot(action.processType, action.processId) } }
            is Action.CodeSent -> waitForAction(state)
            is Action.Failed -> effectOnly(state, Effect.ShowFailure(action.failure))
            is Action.ToEmailEntered -> effectOnly(state, Effect.ToEmailEntered)
            is Action.ShowHelp -> effectOnly(state, Effect.ShowHelp)
            is Action.RestartProcess -> effectOnly(state, Effect.ResetProcess)
            // No analytics events are sent for this screen yet.
            is Action.SendAnalyticsForScreen -> waitForAction(state)
        }
    }
}
