package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.Action
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.Effect
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The QR sign-in info screen's logic: loading and accepting show progress and ask the interactor; a technical
 * failure shows an error to retry, any other failure opens the failure screen; accepting opens the success
 * screen; closing or denying closes the screen (which declines the request).
 */
internal class QrAuthInfoBusinessLogic(
    private val showState: suspend (State) -> Action,
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val interactor: QrAuthInfoInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.LoadInfo -> Out<State, Action>(State.Loading) {
            input { showState(this.state) }
            input { interactor.loadInfo(action.processId) }
        }
        is Action.Accept -> Out<State, Action>(State.Loading) {
            input { showState(this.state) }
            input { interactor.accept(action.processId) }
        }
        is Action.LoadInfoSuccess -> show(State.Content(action.info))
        is Action.LoadInfoError -> show(State.ErrorInfo(action.failure))
        is Action.AcceptError -> show(State.ErrorAccept(action.failure))
        is Action.LoadInfoFailure -> effectOnly(state, Effect.ShowFailureScreen(action.failure))
        is Action.AcceptFailure -> effectOnly(state, Effect.ShowFailureScreen(action.failure))
        Action.AcceptSuccess -> effectOnly(state, Effect.ShowSuccessScreen)
        Action.Close, Action.Deny -> effectOnly(state, Effect.CloseScreen)
    }

    private fun show(next: State) = Out<State, Action>(next) { input { showState(this.state) } }

    private fun effectOnly(state: State, effect: Effect) = Out<State, Action>(state) {
        sideEffect { showEffect(effect) }
        input(source)
    }
}
