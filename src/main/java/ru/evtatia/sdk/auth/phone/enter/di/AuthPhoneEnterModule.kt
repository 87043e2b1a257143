package ru.evtatia.sdk.auth.phone.enter.di

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.phone.enter.impl.AuthPhoneEnterInteractor
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterAnalyticsLogger
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory

class AuthPhoneEnterModule {
    /** The sign-in's phone screen's factory; the host's analytics reach it when they take the phone screen's events. */
    fun provideAuthPhoneEnterViewModelFactory(interactor: AuthPhoneEnterInteractor, analyticsLogger: AnalyticsLogger?) =
        PhoneEnterViewModelFactory(interactor, analyticsLogger as? PhoneEnterAnalyticsLogger)
}
