package ru.evtatia.sdk.two_fa.entryPoint

import ru.evtatia.sdk.two_fa.exception.Failure

/** The two-factor entry store's contract: it loads the process's context before a confirmation opens. */
interface EntryPoint {

    sealed interface State {
        /** Loading the context of the process failed with [failure]; a reload asks again for [processId]. */
        data class InitialError(val processId: String, val failure: Failure) : State
    }

    /** What the store takes next; the interactor's loads end in one. */
    interface Action
}
