package ru.evtatia.sdk.auth.password.finish.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.Action
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.Effect
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The screen after a password change: Login opens the sign-in with the new password; its result closes the
 * screen with that result; a cancelled sign-in returns to the content.
 */
internal class PasswordFinishBusinessLogic(
    private val showState: suspend (Any?) -> Any?,
    private val showEffect: suspend (Any?) -> Unit,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Login -> effect(State.Login, Effect.ShowLogin)
        is Action.CloseWithResult -> effect(State.Content, Effect.FinishWithResult(action.data))
        is Action.CancelLogin -> Out<State, Action>(State.Content) { input { showState(this.state) as Action } }
        // No analytics events are sent for this screen yet.
        is Action.SendAnalyticsForScreen -> Out<State, Action>(state) { input { showState(this.state) as Action } }
    }

    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        sideEffect { showEffect(effect) }
        input { showState(this.state) as Action }
    }
}

/** The password change's last screen's store. */
internal class PasswordFinishViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore<State, Action>(
        "PasswordFinish",
        { k ->
            val start = h_2(State.Content)
            start.addSource { k.a(start.a) }
            i_2(start.b, start.a)
        },
        { k -> PasswordFinishBusinessLogic(k.a, k.b) },
    ) as T
}
