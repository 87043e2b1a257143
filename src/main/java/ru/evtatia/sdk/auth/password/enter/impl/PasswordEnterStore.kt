package ru.evtatia.sdk.auth.password.enter.impl

import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Effect
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.authStoreFactory
import ru.evtatia.sdk.march.input

/** What the password entry asks of the sign-in service. */
internal interface PasswordEnterInteractor {
    /** Whether a process that ends at [expireAt] has ended by the server's time (never, when null). */
    suspend fun isExpired(expireAt: OffsetDateTime?): Boolean

    /** Sends [password] for the process: its next step, or the failure. */
    suspend fun sendPassword(processId: String, password: String): Result<Process>
}

/**
 * The password entry's logic: the typed password is kept; submitting checks the process's expiry, then sends the
 * password with progress shown; the next step goes on, a failure shows and returns to the content; recovery
 * writes to support; restarting resets the process.
 */
internal class PasswordEnterBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: PasswordEnterInteractor,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val password = when (state) {
            is State.Content -> state.password
            is State.Progress -> state.password
        }
        return when (action) {
            is Action.PasswordChanged -> show(State.Content(action.value))
            is Action.CheckExpiration -> Out<State, Action>(State.Progress(action.password)) {
                input { showState(this.state) as Action }
                input {
                    if (interactor.isExpired(action.expireAt)) Action.Expired
                    else interactor.sendPassword(action.processId, action.password).fold({ Action.Sent(it) }, { Action.Failed(it as? ru.evtatia.sdk.auth.api.model.Failure ?: ru.evtatia.sdk.auth.api.model.TechnicalFailure(it.message)) })
                }
            }
            is Action.Expired -> showWithEffect(State.Content(password), Effect.ShowExpireDialog)
            is Action.Sent -> showWithEffect(State.Content(password), Effect.ShowNextStep(action.process))
            is Action.Failed -> showWithEffect(State.Content(password), Effect.ShowFailure(action.failure))
            is Action.PasswordRecovery -> showWithEffect(state, Effect.SendEmail)
            is Action.RestartProcess -> showWithEffect(state, Effect.ResetProcess)
            // No analytics events are sent for this screen yet.
            is Action.SendAnalyticsForScreen -> show(state)
        }
    }
}

/** The password entry's store, starting from an empty password. */
internal class PasswordEnterViewModelFactory(interactor: PasswordEnterInteractor) : ViewModelProvider.Factory by
    authStoreFactory<State, Action>("PasswordEnter", State.Content(), { k -> PasswordEnterBusinessLogic(k.a, k.b, k.c, interactor) })
