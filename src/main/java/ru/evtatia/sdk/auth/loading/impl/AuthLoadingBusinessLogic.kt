package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure
import ru.evtatia.sdk.auth.loading.AuthLoading.Action
import ru.evtatia.sdk.auth.loading.AuthLoading.Effect
import ru.evtatia.sdk.auth.loading.AuthLoading.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The first screen of a sign-in: Load shows progress and starts the process, whose first step opens the login
 * screen; a failure shows the error, from which Load retries and Finish closes. The sign-in service offers no
 * registration, so a forced registration starts a login too. Outside-account sign-ins are not rebuilt: their
 * answers end in the error.
 */
class AuthLoadingBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: AuthLoadingInteractor,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Load -> Out(State.Progress) {
            input { showState(this.state) as Action }
            input { interactor.initAuthorization() }
        }
        is Action.LoginStarted -> effectOnly(state, Effect.ShowLogin(action.process, isForceLogin = false))
        is Action.Failed -> show(State.Error(action.failure))
        is Action.Finish -> effectOnly(state, Effect.Close)
        is Action.HandleVkIdResponse, is Action.HandleEsiaResponse, is Action.HandleSberIdResponse ->
            show(State.Error(SocialAccountAuthFailure()))
    }
}
