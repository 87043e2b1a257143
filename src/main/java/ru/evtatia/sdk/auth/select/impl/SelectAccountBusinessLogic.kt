package ru.evtatia.sdk.auth.select.impl

import ru.evtatia.sdk.auth.select.SelectAccount.Action
import ru.evtatia.sdk.auth.select.SelectAccount.Effect
import ru.evtatia.sdk.auth.select.SelectAccount.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The account choice's logic: choosing an account or a new one asks the service (the screen stays as it is and
 * takes the next action meanwhile); its answer is shown as an effect (the next step, a failure, the expired
 * dialog); restarting resets the process.
 */
internal class SelectAccountBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: SelectAccountInteractor,
    @Suppress("unused") private val analyticsLogger: SelectAccountAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.SelectAccount -> Out<State, Action>(state) {
            input { showState(this.state) as Action }
            input { interactor.selectAccount(action.account, action.processType, action.processId, action.expireAt) }
        }
        is Action.CreateNewAccount -> Out<State, Action>(state) {
            input { showState(this.state) as Action }
            input { interactor.createNewAccount(action.processId, action.processType, action.prefilledEmail) }
        }
        is Action.ShowStep -> Out<State, Action>(state) { sideEffect { showEffect(action.effect) } }
        is Action.RestartProcess -> showWithEffect(state, Effect.ResetProcess)
        // No analytics events are sent for this screen yet.
        is Action.SendAnalyticsForScreen -> show(state)
    }
}
