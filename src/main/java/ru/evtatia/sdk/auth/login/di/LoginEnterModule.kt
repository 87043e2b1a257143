package ru.evtatia.sdk.auth.login.di

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.login.impl.LoginEnterAnalyticsLogger
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractor
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory

internal class LoginEnterModule {
    /** The login screen's factory; the host's analytics reach it when they report the login screen's events. */
    fun provideLoginEnterViewModelFactory(interactor: LoginEnterInteractor, analyticsLogger: AnalyticsLogger?) =
        LoginEnterViewModelFactory(interactor, analyticsLogger as? LoginEnterAnalyticsLogger)
}
