package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The sign-in finishing failure screen's logic: the state stays as it is; each action leads to its effect
 * (contacts dialog, e-mail, phone call, or leaving the flow), then the next action is awaited from source.
 */
internal class AuthFinishingFailureBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val effect = when (action) {
            Action.OpenContacts -> Effect.ShowContactsDialog
            Action.OpenEmail -> Effect.SendEmail
            Action.OpenPhone -> Effect.CallPhone
            Action.Confirm -> Effect.Finish
        }
        return Out(state) {
            sideEffect { showEffect(effect) }
            input { source() as Action }
        }
    }
}
