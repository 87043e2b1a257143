package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.Action
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.State

/**
 * What the entry store's commands run on (the store's showState and showEffect, and the
 * interactor) and its logic: a loaded context opens the first confirmation; a failed load shows
 * the error, whose action loads again for the process kept in it.
 */
internal class EntryPointBusinessLogic(
    val interactor: EntryPointInteractor,
    val showState: suspend (Any?) -> Any? = { null },
    val showEffect: suspend (EntryPoint.Effect) -> Unit = {},
) : (State, Action) -> i_2 {

    override fun invoke(state: State, action: Action): i_2 = when {
        action is Action.LoadingContextSuccess -> output(state) { showEffectCoroutine(this, action); null }
        action is Action.LoadingContextFailed ->
            output(State.InitialError(action.processId, action.failure))
        action is Action.RestartLoadingContext && state is State.InitialError ->
            output(State.Init, { showRestoredStateCoroutine(this, it) }) { loadInitialErrorContentCoroutine(this, state) }
        else -> output(state)
    }

    /** The output showing [state] (its first command takes the user's next action) and running [work] beside it. */
    private fun output(
        state: State,
        show: suspend (h_2) -> Any? = { showCurrentStateCoroutine(this, it) },
        work: (suspend () -> Any?)? = null,
    ): i_2 {
        val out = h_2(state)
        out.addSource { show(out) }
        if (work != null) out.addSource(work)
        return i_2(out.b, out.a)
    }
}
