/*
 * Each confirmation help action becomes an unchanged state plus two steps. The first hands the
 * effect to showEffect. The second waits on source for the next action.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.Action
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.Effect
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The confirmation help screen's logic: ShowSupport opens the support page; the state stays. */
internal class ConfirmationHelpBusinessLogic(
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        Action.ShowSupport -> Out(state) {
            sideEffect { showEffect(Effect.ShowSupport) }
            // Whatever source yields is cast to Action, so it must be one; any other value fails
            // the cast.
            input { source() as Action }
        }
    }
}
