/*
 * Drives the not-found screen as a plain reducer function. A start action taken from Content
 * switches to a progress state, hands that state to showState and calls the interactor. The
 * interactor's answer comes back as RegistrationStarted, LoginStarted or StartFailed. Each of
 * these answers returns the state to Content along with one effect.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Action
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Effect
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The not-found screen's logic: registering or signing in shows its progress and asks the interactor to start
 * the process ([processType] for registration); the started process is the next step, a failure is shown.
 */
internal class OauthNotFoundBusinessLogic(
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
    private val interactor: OauthNotFoundInteractor,
    private val processType: Config.ProcessType,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.StartRegistration ->
            if (state is State.Content) {
                Out<State, Action>(State.RegistrationProgress) {
                    // showState receives the new progress state, and its result is read as the
                    // next action.
                    input { showState(this.state) as Action }
                    // The chosen processType is sent only with a registration; a login start takes
                    // just the process id.
                    input { interactor.initRegistration(action.processId, processType) }
                }
            } else {
                // A second tap while a start is already running is ignored: the state stays and
                // the next action is read from source.
                Out<State, Action>(state) { input { source() as Action } }
            }
        is Action.StartLogin ->
            if (state is State.Content) {
                Out<State, Action>(State.LoginProgress) {
                    input { showState(this.state) as Action }
                    input { interactor.initAuthorization(action.processId) }
                }
            } else {
                // Same guard as for registration, so a login cannot start while either progress
                // state is shown.
                Out<State, Action>(state) { input { source() as Action } }
            }
        is Action.RegistrationStarted -> showWithEffect(Effect.ShowNextRegistrationStep(action.process))
        is Action.LoginStarted -> showWithEffect(Effect.ShowNextStep(action.process))
        is Action.StartFailed -> showWithEffect(Effect.ShowFailure(action.failure))
    }

    /** Back to the content, with [effect]. */
    private fun showWithEffect(effect: Effect) = Out<State, Action>(State.Content) {
        // The effect is sent from Content, so neither button still shows progress when the failure
        // or next step appears.
        sideEffect { showEffect(effect) }
        input { showState(this.state) as Action }
    }
}
