package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.login.LoginEnter.Action
import ru.evtatia.sdk.auth.login.LoginEnter.Effect
import ru.evtatia.sdk.auth.login.LoginEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The login screen's logic: typing changes the login; CheckExpiration shows progress and asks the interactor
 * whether the process is still valid (Submit) or expired; Submit sends the login, whose answer goes on to the
 * next step or shows the failure; RestartProcess resets the process.
 */
internal class LoginEnterBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: LoginEnterInteractor,
    @Suppress("unused") private val analyticsLogger: LoginEnterAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val value = when (state) {
            is State.Content -> state.value
            is State.Progress -> state.value
        }
        return when (action) {
            is Action.LoginChanged ->
                if (state is State.Content) show(State.Content(action.value)) else waitForAction(state)
            is Action.CheckExpiration ->
                if (state is State.Content) {
                    Out(State.Progress(value)) {
                        input { showState(this.state) as Action }
                        input { interactor.checkExpiration(action.processId, action.expireAt) }
                    }
                } else {
                    waitForAction(state)
                }
            is Action.Submit -> Out(state) {
                input { interactor.enterIdentifier(value, action.processId) }
            }
            is Action.Expired -> showWithEffect(State.Content(value), Effect.ShowExpireDialog)
            is Action.EnterIdentifierSuccess -> showWithEffect(State.Content(value), Effect.ShowNextStep(action.process, value))
            is Action.LoginEnterFailure -> showWithEffect(State.Content(value), Effect.ShowFailure(action.failure))
            is Action.RestartProcess -> effectOnly(state, Effect.ResetProcess)
        }
    }
}
