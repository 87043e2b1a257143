package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Effect
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The finishing screen's logic: the application asking for access is shown; allowing it acquires the access,
 * whose answer goes on to the next step or shows the error to retry; loading the account finishes with it or
 * shows its error.
 */
class AuthFinishingSuccessBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: AuthFinishingSuccessInteractor,
    @Suppress("unused") private val analyticsLogger: AuthFinishingAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.LoadAppInfo -> show(State.Content(action.applicationInfo))
        is Action.LoadAcquire -> Out<State, Action>(State.Progress) {
            input { showState(this.state) as Action }
            input { interactor.acquire(action.processType, action.processId) }
        }
        is Action.LoadAccount -> Out<State, Action>(State.Progress) {
            input { showState(this.state) as Action }
            input { interactor.loadAccount(action.processType, action.accessToken, action.bindSocialAccountResult) }
        }
        is Action.NextStep -> effectOnly(state, Effect.ShowNextStep(action.process))
        is Action.NextRegistrationStep -> effectOnly(state, Effect.ShowNextRegistrationStep(action.process))
        is Action.AcquireFailed -> show(State.ErrorAcquire(action.failure))
        is Action.AccountLoaded -> effectOnly(state, Effect.Finish(action.accessToken, action.userAccount))
        is Action.AccountFailed -> show(State.ErrorAccount(action.accessToken, action.failure))
    }
}
