package ru.evtatia.sdk.auth.finishing.success.di

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingAnalyticsLogger
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractor
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory

class AuthFinishingSuccessModule {
    /** The finishing screen's factory; the host's analytics reach it when they report the finishing screen's events. */
    fun providesAuthFinishingSuccessViewModelFactory(interactor: AuthFinishingSuccessInteractor, analyticsLogger: AnalyticsLogger?) =
        AuthFinishingSuccessViewModelFactory(interactor, analyticsLogger as? AuthFinishingAnalyticsLogger)
}
