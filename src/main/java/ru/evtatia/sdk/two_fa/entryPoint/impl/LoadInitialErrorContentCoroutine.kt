/*
 * Fetches content again for the process id carried by an initial-error state, using the business
 * logic's interactor, and returns the raw result.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

internal suspend fun loadInitialErrorContentCoroutine(businessLogic: EntryPointBusinessLogic, initialError: EntryPoint.State.InitialError): Any? {
    return businessLogic.interactor.getContent(initialError.processId)
}
