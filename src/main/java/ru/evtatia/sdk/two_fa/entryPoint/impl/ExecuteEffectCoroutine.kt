/*
 * Runs the executor against the state the holder carries and returns whatever that run produces.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.march.StateExecutor
import ru.evtatia.sdk.march.StateHolder

internal suspend fun executeEffectCoroutine(executor: StateExecutor, state: StateHolder): Any? {
    return executor.execute(state.state)
}
