package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname.Action
import ru.evtatia.sdk.auth.nickname.Nickname.Effect
import ru.evtatia.sdk.auth.nickname.Nickname.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The nickname screen's logic: typing changes the nickname; Submit saves it through the interactor, showing
 * progress; success finishes with the updated account, a failure shows it and returns to the content.
 */
internal class NicknameBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: NicknameInteractor,
    @Suppress("unused") private val analyticsLogger: NicknameAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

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
            is Action.SetNicknameSuccess -> effectOnly(state, Effect.Finish(action.account))
            is Action.SetNicknameFail -> showWithEffect(State.Content(state.newNickname), Effect.ShowError(action.failure))
            // Typing and submitting wait while the nickname is being saved.
            else -> waitForAction(state)
        }
    }
}
