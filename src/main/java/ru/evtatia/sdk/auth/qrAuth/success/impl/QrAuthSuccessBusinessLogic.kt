package ru.evtatia.sdk.auth.qrAuth.success.impl

import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess.Action
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess.Effect
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The QR success screen's logic: Close closes the screen; the state stays. */
internal class QrAuthSuccessBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        Action.Close -> Out(state) {
            sideEffect { showEffect(Effect.CloseScreen) }
            input(source)
        }
    }
}
