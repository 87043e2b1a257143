/*
 * Turns the wait sheet's actions into outputs: Close keeps the state, sends the Close effect
 * through showEffect, then suspends on source for the next action.
 */
package ru.evtatia.sdk.auth.waitConfirm.impl

import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation.Action
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation.Effect
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The wait sheet's logic: Close closes it; the state stays. */
internal class WaitConfirmationBusinessLogic(
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    /**
     * Close is the only action, so the when is exhaustive without an else branch.
     */
    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        Action.Close -> Out(state) {
            sideEffect { showEffect(Effect.Close) }
            // source must yield an Action; any other value fails this cast.
            input { source() as Action }
        }
    }
}
