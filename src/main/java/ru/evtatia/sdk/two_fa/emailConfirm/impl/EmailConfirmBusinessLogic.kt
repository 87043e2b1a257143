/*
 * Turns each pair of the e-mail store's state and incoming action into the next output: a state to
 * show and, beside it, any command whose result comes back as the next action. Help is handled in
 * every state. Otherwise each state accepts only its listed actions and shows itself again for any
 * other. Typing moves Content to Confirm, and the check then ends in the Confirmed effect, in
 * Error with fewer tries, or back in Content.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.Action
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State

/**
 * What the e-mail confirmation store's commands run on: the store's dependencies (show a state and
 * wait for the next action, show an effect) and the interactor; and its logic, as the SMS
 * confirmation's: the letter's code is typed and checked, a wrong one tells the tries left, a new
 * letter waits for the session's timer.
 */
internal class EmailConfirmBusinessLogic(
    val showState: suspend (Any?) -> Any?,
    val showEffect: suspend (EmailConfirm.Effect) -> Unit,
    val interactor: EmailConfirmInteractor,
) : (State, Action) -> i_2 {

    override fun invoke(state: State, action: Action): i_2 {
        // Help is checked before the state, so it opens from any state, even while the start is
        // still running. The state stays, and the help work yields no action.
        if (action is Action.HelpClicked) return output(state) { ShowHelpEffect(this); null }
        return when (state) {
            is State.Init -> when (action) {
                is Action.SessionStarted -> output(State.Content(state.processId, action.session), { ShowHolderState(this, it) })
                is Action.SessionFailed -> output(State.InitialError(state.processId, action.failure), { ShowHolderStateAlt(this, it) })
                else -> output(state)
            }
            is State.InitialError -> when (action) {
                // Going back to Init shows the starting step again while the session is started
                // anew for the same process.
                Action.RestartSession -> output(State.Init(state.processId)) { StartAuthSessionForInitialError(this, state) }
                else -> output(state)
            }
            is State.Content -> when (action) {
                is Action.CodeChanged -> output(state.copy(code = action.confirmCode), { ShowHolderStateCopy(this, it) }) {
                    // The typed text is stored at once, and the interactor answers ConfirmCode
                    // only at the exact length. With a code length of 6, "12345" yields
                    // CodeIncomplete, which Content ignores; "123456" yields ConfirmCode and moves
                    // to Confirm.
                    interactor.validateCode(action.confirmCode, state.session.codeLength)
                }
                is Action.ConfirmCode -> confirm(State.Confirm(state.processId, action.code, state.session))
                // A resend before nextSessionFrom is dropped. When it is allowed, the state stays
                // until SessionStarted replaces the session, and the typed code is cleared because
                // the new Content starts empty.
                Action.RestartSession -> if (state.session.canRestart()) output(state) { StartAuthSessionForContent(this, state) } else output(state)
                is Action.SessionStarted -> output(State.Content(state.processId, action.session), { ShowHolderStateThird(this, it) })
                is Action.SessionFailed -> output(state) { showEffect(EmailConfirm.Effect.ShowFailure(action.failure)); null }
                else -> output(state)
            }
            is State.Confirm -> when (action) {
                Action.CodeConfirmed -> output(state) { showEffect(EmailConfirm.Effect.Confirmed); null }
                is Action.WrongCode -> output(State.Error(state.processId, state.session.copy(attemptsLeft = action.attemptsLeft)), { ShowHolderStateFourth(this, it) })
                is Action.ConfirmFailed -> output(State.Content(state.processId, state.session)) {
                    // A failed check, as opposed to a wrong code, returns to Content with the
                    // typed code cleared and the tries left unchanged.
                    showEffect(EmailConfirm.Effect.ShowFailure(action.failure)); null
                }
                else -> output(state)
            }
            is State.Error -> when (action) {
                is Action.CodeChanged -> if (state.session.attemptsLeft > 0) output(state) { ValidateCodeChanged(this, action, state) } else output(state)
                is Action.ConfirmCode -> confirm(State.Confirm(state.processId, action.code, state.session))
                // Error accepts new typing only while tries remain. With none left, a resend is
                // let through even before the timer ends, since typing is then ignored and a new
                // session is the only way on.
                Action.RestartSession -> if (state.session.canRestart() || state.session.attemptsLeft == 0) {
                    output(state) { StartAuthSessionForError(this, state) }
                } else output(state)
                is Action.SessionStarted -> output(State.Content(state.processId, action.session), { ShowHolderState(this, it) })
                is Action.SessionFailed -> output(state) { showEffect(EmailConfirm.Effect.ShowFailure(action.failure)); null }
                else -> output(state)
            }
        }
    }

    /**
     * Both Content and Error check codes through here, passing the session's current attemptsLeft
     * so the interactor counts the wrong try down from it.
     */
    private fun confirm(confirm: State.Confirm) =
        output(confirm) { interactor.confirmCode(confirm.processId, confirm.confirmCode, confirm.session.attemptsLeft) }

    /** The output showing [state] (its first command takes the user's next action) and running [work] beside it. */
    private fun output(
        state: State,
        show: suspend (h_2) -> Any? = { showState(it.a) },
        work: (suspend () -> Any?)? = null,
    ): i_2 {
        val out = h_2(state)
        out.addSource { show(out) }
        if (work != null) out.addSource(work)
        return i_2(out.b, out.a)
    }
}
