/*
 * Passes a state restored into the holder to the business logic to be shown, the same call used
 * for the current state.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.march.StateHolder

internal suspend fun showRestoredStateCoroutine(businessLogic: EntryPointBusinessLogic, state: StateHolder): Any? {
    return businessLogic.showState(state.state)
}
