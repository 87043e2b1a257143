package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The accept-terms screen's logic: Accept shows progress and sends the acceptance; success goes on to the next
 * step, a failure shows it and returns to the content.
 */
internal class AcceptTermsBusinessLogic(
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
    private val interactor: AcceptTermsInteractor,
    @Suppress("unused") private val analyticsLogger: AcceptTermsAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Accept ->
            if (state is State.Content) {
                Out<State, Action>(State.Progress) {
                    input { showState(this.state) as Action }
                    input { interactor.acceptTerms(action.processId) }
                }
            } else {
                waitForAction(state)
            }
        is Action.AcceptSuccess -> Out<State, Action>(State.Content) {
            sideEffect { showEffect(Effect.ShowEnrollment(action.process)) }
            input { showState(this.state) as Action }
        }
        is Action.AcceptFailure -> Out<State, Action>(State.Content) {
            sideEffect { showEffect(Effect.ShowError(action.failure)) }
            input { showState(this.state) as Action }
        }
        // No analytics events are sent for this screen yet.
        is Action.SendAnalyticsForScreen -> waitForAction(state)
    }

    private fun waitForAction(state: State) = Out<State, Action>(state) { input { source() as Action } }
}
