/*
 * Starts an auth session via the factory's interactor, using the process id from the factory's
 * config.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

private suspend inline fun StartAuthSessionFromFactory(factory: EmailConfirmViewModelFactory) =
    factory.interactor.startAuthSession(factory.config.processId)
