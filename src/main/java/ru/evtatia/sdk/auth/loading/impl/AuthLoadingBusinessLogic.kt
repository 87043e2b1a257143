package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure
import ru.evtatia.sdk.auth.loading.AuthLoading.Action
import ru.evtatia.sdk.auth.loading.AuthLoading.Effect
import ru.evtatia.sdk.auth.loading.AuthLoading.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The first screen of a sign-in: Load shows progress and starts the process, whose first step opens the login
 * screen; a failure shows the error, from which Load retries and Finish closes. Outside-account sign-ins are not
 * rebuilt: their answers end in the error.
 */
class AuthLoadingBusinessLogic(
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
    private val interactor: AuthLoadingInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Load -> Out(State.Progress) {
            input { showState(this.state) as Action }
            input { interactor.initAuthorization() }
        }
        is Action.LoginStarted -> Out(state) {
            sideEffect { showEffect(Effect.ShowLogin(action.process, isForceLogin = false)) }
            input { source() as Action }
        }
        is Action.Failed -> show(State.Error(action.failure))
        is Action.Finish -> Out(state) {
            sideEffect { showEffect(Effect.Close) }
            input { source() as Action }
        }
        is Action.HandleVkIdResponse, is Action.HandleEsiaResponse, is Action.HandleSberIdResponse ->
            show(State.Error(SocialAccountAuthFailure()))
    }

    private fun show(next: State) = Out<State, Action>(next) { input { showState(this.state) as Action } }
}
