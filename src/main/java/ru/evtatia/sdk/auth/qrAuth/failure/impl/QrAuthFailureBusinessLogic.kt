package ru.evtatia.sdk.auth.qrAuth.failure.impl

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.Action
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.Effect
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The QR failure screen's logic: RetryScan shows the scan screen, Close closes; the state stays. */
internal class QrAuthFailureBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val effect = when (action) {
            Action.RetryScan -> Effect.ShowScanScreen
            Action.Close -> Effect.CloseScreen
        }
        return Out(state) {
            sideEffect { showEffect(effect) }
            input { source() as Action }
        }
    }
}
