package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.email.enter.EmailEnter.Action
import ru.evtatia.sdk.auth.email.enter.EmailEnter.Effect
import ru.evtatia.sdk.auth.email.enter.EmailEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The e-mail entry screen's logic: each typed e-mail is checked (EmailChanged tells whether it looks valid and
 * clears the server's error); submitting checks the process's expiry first, then sends the e-mail with progress
 * shown; the server's next step goes on, its error stays on the field, other failures show a notice.
 */
internal class EmailEnterBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: BaseEmailEnterInteractor,
    @Suppress("unused") private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val content = when (state) {
            is State.Content -> state
            is State.Loading -> state.content
        }
        return when (action) {
            is Action.EmailTyped -> Out<State, Action>(content.copy(email = action.email, emailIsValid = false, error = null)) {
                input { showState(this.state) as Action }
                input { interactor.validateEmail(action.email) }
            }
            // A check of an e-mail typed over since is dropped.
            is Action.EmailChanged ->
                if (action.email == content.email) show(content.copy(emailIsValid = action.isValid)) else waitForAction(state)
            is Action.CheckExpiration ->
                if (state is State.Content && content.emailIsValid) {
                    Out<State, Action>(State.Loading(content)) {
                        input { showState(this.state) as Action }
                        input { interactor.checkExpiration(action) }
                    }
                } else {
                    waitForAction(state)
                }
            is Action.SendEmail -> Out<State, Action>(State.Loading(content)) {
                input { interactor.sendEmail(action.processType, action.processId, content.email) }
            }
            is Action.Expired -> showWithEffect(content, Effect.ShowExpireDialog)
            is Action.SendSuccess -> showWithEffect(content, Effect.ShowNextStep(action.process))
            is Action.SendFailure ->
                if (action.error != null) {
                    show(content.copy(error = action.error))
                } else {
                    showWithEffect(content, Effect.ShowFailure(action.failure))
                }
            is Action.RestartProcess -> showWithEffect(content, Effect.ResetProcess)
        }
    }
}
