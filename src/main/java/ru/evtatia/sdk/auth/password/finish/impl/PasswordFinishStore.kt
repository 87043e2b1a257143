package ru.evtatia.sdk.auth.password.finish.impl

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.Action
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.Effect
import ru.evtatia.sdk.auth.password.finish.PasswordFinish.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.authStoreFactory

/**
 * The screen after a password change: Login opens the sign-in with the new password; its result closes the
 * screen with that result; a cancelled sign-in returns to the content.
 */
internal class PasswordFinishBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Login -> showWithEffect(State.Login, Effect.ShowLogin)
        is Action.CloseWithResult -> showWithEffect(State.Content, Effect.FinishWithResult(action.data))
        is Action.CancelLogin -> show(State.Content)
        // No analytics events are sent for this screen yet.
        is Action.SendAnalyticsForScreen -> show(state)
    }
}

/** The password change's last screen's store. */
internal class PasswordFinishViewModelFactory : ViewModelProvider.Factory by
    authStoreFactory<State, Action>("PasswordFinish", State.Content, { k -> PasswordFinishBusinessLogic(k.a, k.b, k.c) })
