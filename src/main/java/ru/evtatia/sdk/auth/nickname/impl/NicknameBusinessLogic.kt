package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname.Action
import ru.evtatia.sdk.auth.nickname.Nickname.Effect
import ru.evtatia.sdk.auth.nickname.Nickname.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The nickname screen's logic: typing changes the nickname; Submit saves it through the interactor, showing
 * progress; success finishes with the updated account, a failure shows it and returns to the content.
 */
internal class NicknameBusinessLogic(
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
    private val interactor: NicknameInteractor,
    @Suppress("unused") private val analyticsLogger: NicknameAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (state) {
        is State.Content -> when (action) {
            is Action.NicknameChanged -> show(State.Content(action.value))
            is Action.Submit -> Out(State.Progress(state.newNickname)) {
                input { showState(this.state) as Action }
                input { interactor.displayName(action.accessToken, state.newNickname) }
            }
            else -> waitForAction(state)
        }
        is State.Progress -> when (action) {
            is Action.SetNicknameSuccess -> Out(state) {
                sideEffect { showEffect(Effect.Finish(action.account)) }
                input { source() as Action }
            }
            is Action.SetNicknameFail -> Out(State.Content(state.newNickname)) {
                sideEffect { showEffect(Effect.ShowError(action.failure)) }
                input { showState(this.state) as Action }
            }
            // Typing and submitting wait while the nickname is being saved.
            else -> waitForAction(state)
        }
    }

    private fun show(next: State) = Out<State, Action>(next) { input { showState(this.state) as Action } }

    private fun waitForAction(state: State) = Out<State, Action>(state) { input { source() as Action } }
}
