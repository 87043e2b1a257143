package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The accept-terms screen's logic: Accept shows progress and sends the acceptance; success goes on to the next
 * step, a failure shows it and returns to the content.
 */
internal class AcceptTermsBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: AcceptTermsInteractor,
    @Suppress("unused") private val analyticsLogger: AcceptTermsAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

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
        is Action.AcceptSuccess -> showWithEffect(State.Content, Effect.ShowEnrollment(action.process))
        is Action.AcceptFailure -> showWithEffect(State.Content, Effect.ShowError(action.failure))
        // No analytics events are sent for this screen yet.
        is Action.SendAnalyticsForScreen -> waitForAction(state)
    }
}
