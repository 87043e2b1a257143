/*
 * Reduces each call-confirmation state and action to an output: the next state, a show command,
 * and at most one more command whose result is the next action. The state is matched first, then
 * the action. Every state carries nextSessionType, so the next way can still be opened from the
 * start error, Content or Error. Interactor results are the actions that drive each step, and
 * showEffect carries the confirmation, failures and the next way.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.Action
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.State

/**
 * The call confirmation store's dependencies and interactor, and its logic (the SMS confirmation's,
 * with a way out: when the call does not come, the next way is opened).
 */
internal class PhoneCallBusinessLogic(
    val showState: suspend (Any?) -> Any?,
    val showEffect: suspend (PhoneCall.Effect) -> Unit,
    val interactor: PhoneCallInteractor,
) : (State, Action) -> i_2 {

    /**
     * Any pair not listed falls to else, which keeps the state and only shows it again; for
     * example, CodeIncomplete never changes Content.
     */
    override fun invoke(state: State, action: Action): i_2 = when (state) {
        is State.Init -> when (action) {
            is Action.SessionStarted -> output(State.Content(state.processId, action.session, state.nextSessionType), { ShowStateFirst(this, it)() })
            is Action.SessionFailed -> output(State.InitialError(state.processId, state.nextSessionType, action.failure), { ShowStateSecond(this, it)() })
            else -> output(state)
        }
        is State.InitialError -> when (action) {
            // Goes back to Init and asks for a fresh call; its SessionStarted or SessionFailed
            // then lands in the Init branch above.
            Action.RestartSession -> output(State.Init(state.processId, state.nextSessionType)) { interactor.startAuthSession(state.processId) }
            // From a failed start the next way opens at once, without the interactor.
            Action.NextSessionClicked -> output(state) { showEffect(PhoneCall.Effect.OpenNextAvailableSession(state.nextSessionType)); null }
            else -> output(state)
        }
        is State.Content -> when (action) {
            is Action.CodeChanged -> output(state.copy(code = action.code), { ShowStateThird(this, it)() }) {
                // Each keystroke gives ConfirmCode once the length matches: with codeLength 4,
                // "123" gives CodeIncomplete and "1234" gives ConfirmCode("1234"), which the next
                // case turns into Confirm.
                interactor.checkCode(action.code, state.session.codeLength)
            }
            is Action.ConfirmCode -> output(State.Confirm(state.processId, action.code, state.session, state.nextSessionType), { ShowStateFourth(this, it)() }) {
                ConfirmCode(action, state, this)()
            }
            // Until canRestart allows it the request is ignored; unlike the Error branch, there is
            // no exception for spent tries.
            Action.RestartSession -> if (state.session.canRestart()) output(state) { StartAuthSessionFromContent(this, state)() } else output(state)
            // Only a NextSessionAvailable reaching Content or Error goes on to open the next way;
            // in Init or Confirm the click falls to else.
            Action.NextSessionClicked -> output(state) { FetchNextAvailableSessionFromContent(this, state)() }
            is Action.NextSessionAvailable -> output(state) { ShowOpenNextSessionEffectFromContent(this, state)(); null }
            is Action.SessionStarted -> output(State.Content(state.processId, action.session, state.nextSessionType), { ShowStateFifth(this, it)() })
            is Action.SessionFailed -> output(state) { showEffect(PhoneCall.Effect.ShowFailure(action.failure)); null }
            else -> output(state)
        }
        is State.Confirm -> when (action) {
            Action.CodeConfirmed -> output(state) { showEffect(PhoneCall.Effect.Confirmed); null }
            is Action.WrongCode -> output(State.Error(state.processId, state.session.copy(attemptsLeft = action.attemptsLeft), state.nextSessionType), { ShowStateSixth(this, it)() })
            is Action.ConfirmFailed -> output(State.Content(state.processId, state.session, state.nextSessionType)) {
                // The new Content takes the default empty code, so a failed check clears what was
                // typed while keeping the session.
                showEffect(PhoneCall.Effect.ShowFailure(action.failure)); null
            }
            else -> output(state)
        }
        is State.Error -> when (action) {
            is Action.CodeChanged -> if (state.session.attemptsLeft > 0) output(state) { CheckCodeChanged(this, action, state)() } else output(state)
            is Action.ConfirmCode -> output(State.Confirm(state.processId, action.code, state.session, state.nextSessionType)) {
                interactor.confirmCode(state.processId, action.code, state.session.attemptsLeft)
            }
            // A session with 0 tries left may be restarted even when canRestart would refuse.
            Action.RestartSession -> if (state.session.canRestart() || state.session.attemptsLeft == 0) {
                output(state) { StartAuthSessionFromError(this, state)() }
            } else output(state)
            Action.NextSessionClicked -> output(state) { FetchNextAvailableSessionFromError(this, state)() }
            is Action.NextSessionAvailable -> output(state) { ShowOpenNextSessionEffectFromError(this, state)(); null }
            is Action.SessionStarted -> output(State.Content(state.processId, action.session, state.nextSessionType), { ShowStateSeventh(this, it)() })
            is Action.SessionFailed -> output(state) { showEffect(PhoneCall.Effect.ShowFailure(action.failure)); null }
            else -> output(state)
        }
    }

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
