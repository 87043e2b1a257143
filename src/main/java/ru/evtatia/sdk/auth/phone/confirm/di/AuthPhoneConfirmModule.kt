package ru.evtatia.sdk.auth.phone.confirm.di

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.phone.confirm.impl.AuthPhoneConfirmInteractor
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory

class AuthPhoneConfirmModule {
    /** The sign-in's phone code screen's factory; the screen reports no analytics events. */
    @Suppress("UNUSED_PARAMETER")
    fun provideAuthPhoneConfirmViewModelFactory(interactor: AuthPhoneConfirmInteractor, analyticsLogger: AnalyticsLogger?) =
        PhoneConfirmViewModelFactory(interactor)
}
