/*
 * Fetches content for the configured process id through the factory's interactor and returns the
 * raw result.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

internal suspend fun loadContextContentCoroutine(actionExecutor: EntryPointViewModelFactory): Any? {
    return actionExecutor.interactor.getContent(actionExecutor.config.processId)
}
