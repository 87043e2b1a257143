/*
 * Passes the holder's state, read when invoked, to the business logic's showState.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.march.StateHolder

internal class ShowStateFifth(
    private val logic: PhoneCallBusinessLogic,
    private val store: StateHolder
) {
    suspend operator fun invoke() = logic.showState(store.state)
}
