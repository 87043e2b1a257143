package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm.Action
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm.State

/**
 * What the SMS confirmation store's commands run on: the store's dependencies (show a state and
 * wait for the next action, show an effect) and the interactor; and the store's logic, which gives
 * for a state and an action the next state and the commands to run (each yields the next action).
 */
internal class SmsConfirmBusinessLogic(
    val showState: suspend (Any?) -> Any?,
    val showEffect: suspend (SmsConfirm.Effect) -> Unit,
    val interactor: SmsConfirmInteractor,
    private val factory: SmsConfirmViewModelFactory,
) : (State, Action) -> i_2 {

    override fun invoke(state: State, action: Action): i_2 {
        if (action is Action.HelpClicked) return output(state) { ShowHelpEffect(this)(); null }
        return when (state) {
            is State.Init -> when (action) {
                is Action.SessionStarted -> content(State.Content(state.processId, action.session))
                is Action.SessionFailed -> output(State.InitialError(state.processId, action.failure))
                else -> output(state)
            }
            is State.InitialError -> when (action) {
                Action.RestartSession -> output(State.Init(state.processId), { ShowStateOnRefresh(this, it)() }) {
                    StartAuthSessionOnInitialError(this, state)()
                }
                else -> output(state)
            }
            is State.Content -> when (action) {
                is Action.CodeChanged -> output(state.copy(code = action.code), { ShowStateOnResume(this, it)() }) {
                    interactor.checkCode(action.code, state.session.codeLength)
                }
                is Action.ConfirmCode -> confirm(State.Confirm(state.processId, action.code, state.session))
                // The resend waits for the session's timer; before it runs out the action changes nothing.
                Action.RestartSession -> if (state.session.canRestart()) output(state) { interactor.startAuthSession(state.processId) } else output(state)
                is Action.SessionStarted -> content(State.Content(state.processId, action.session))
                is Action.SessionFailed -> output(state) { showEffect(SmsConfirm.Effect.ShowFailure(action.failure)); null }
                else -> output(state)
            }
            is State.Confirm -> when (action) {
                Action.CodeConfirmed -> output(state) { showEffect(SmsConfirm.Effect.Confirmed); null }
                is Action.WrongCode -> output(State.Error(state.processId, state.session.copy(attemptsLeft = action.attemptsLeft)), { ShowStateOnAttach(this, it)() })
                is Action.ConfirmFailed -> output(State.Content(state.processId, state.session)) {
                    showEffect(SmsConfirm.Effect.ShowFailure(action.failure)); null
                }
                else -> output(state)
            }
            is State.Error -> when (action) {
                // No tries left: only a new session helps, so a typed code is not checked.
                is Action.CodeChanged -> if (state.session.attemptsLeft > 0) output(state) { CheckEnteredCode(this, action, state)() } else output(state)
                is Action.ConfirmCode -> confirm(State.Confirm(state.processId, action.code, state.session))
                Action.RestartSession -> if (state.session.canRestart() || state.session.attemptsLeft == 0) {
                    output(state) { StartAuthSessionOnError(this, state)() }
                } else output(state)
                is Action.SessionStarted -> content(State.Content(state.processId, action.session))
                is Action.SessionFailed -> output(state) { showEffect(SmsConfirm.Effect.ShowFailure(action.failure)); null }
                else -> output(state)
            }
        }
    }

    /** The store's first output: the session is started for the configured process. */
    fun start(): i_2 {
        val out = h_2(State.Init(factory.config.processId))
        out.addSource { ShowStateOnCreate(this, out)() }
        out.addSource { StartAuthSessionFromFactory(factory)() }
        return i_2(out.b, out.a)
    }

    private fun content(content: State.Content) = output(content, { ShowStateAfterReset(this, it)() })

    private fun confirm(confirm: State.Confirm) = output(confirm) { ConfirmEnteredCode(factory, confirm)() }

    /**
     * The output showing [state]: its first command shows it and yields the user's next action (so
     * every output keeps a taker of the screen's actions); [work], when given, runs beside it and
     * yields the action its result stands for (or null).
     */
    private fun output(
        state: State,
        show: suspend (h_2) -> Any? = { ShowCurrentState(this, it)() },
        work: (suspend () -> Any?)? = null,
    ): i_2 {
        val out = h_2(state)
        out.addSource { show(out) }
        if (work != null) out.addSource(work)
        return i_2(out.b, out.a)
    }
}
