package ru.evtatia.sdk.auth.password.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Effect
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect
import ru.evtatia.sdk.march.addSource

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
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
    private val interactor: PasswordEnterInteractor,
) : (State, Action) -> Out<State, Action> {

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
            is Action.Expired -> effect(State.Content(password), Effect.ShowExpireDialog)
            is Action.Sent -> effect(State.Content(password), Effect.ShowNextStep(action.process))
            is Action.Failed -> effect(State.Content(password), Effect.ShowFailure(action.failure))
            is Action.PasswordRecovery -> effect(state, Effect.SendEmail)
            is Action.RestartProcess -> effect(state, Effect.ResetProcess)
            // No analytics events are sent for this screen yet.
            is Action.SendAnalyticsForScreen -> show(state)
        }
    }

    private fun show(state: State) = Out<State, Action>(state) { input { showState(this.state) as Action } }

    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        sideEffect { showEffect(effect) }
        input { showState(this.state) as Action }
    }
}

/** The password entry's store, starting from an empty password. */
internal class PasswordEnterViewModelFactory(private val interactor: PasswordEnterInteractor) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore<State, Action>(
        "PasswordEnter",
        { k ->
            val start = h_2(State.Content())
            start.addSource { k.a(start.a) }
            i_2(start.b, start.a)
        },
        { k -> PasswordEnterBusinessLogic(k.a, k.b, interactor) },
    ) as T
}
