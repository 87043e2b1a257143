/*
 * Starts an auth session through the factory's interactor, using the process id from the factory's
 * config.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

internal class StartAuthSessionFromFactory(private val factory: SmsConfirmViewModelFactory) {
    suspend operator fun invoke() = factory.interactor.startAuthSession(factory.config.processId)
}
