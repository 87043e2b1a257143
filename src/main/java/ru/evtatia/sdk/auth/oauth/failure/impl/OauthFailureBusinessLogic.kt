/*
 * Reduces the failure screen's single action as a plain function rather than a StoreLogic
 * subclass, so it calls showEffect and source itself.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Action
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Effect
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The outside-account failure screen's logic: Exit closes the screen; the state stays. */
internal class OauthFailureBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        Action.Exit -> Out(state) {
            // The close effect is registered ahead of reading the next action.
            sideEffect { showEffect(Effect.CloseScreen) }
            // The cast throws if source hands back anything other than an Action, null included.
            input { source() as Action }
        }
    }
}
