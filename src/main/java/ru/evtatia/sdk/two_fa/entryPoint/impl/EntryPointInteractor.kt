package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

/** The two-factor entry's work. */
interface EntryPointInteractor {
    /** Loads the context of the process; ends in the store's next action. */
    suspend fun getContent(processId: String): EntryPoint.Action
}
