package ru.evtatia.sdk.auth.select.di

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractor
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory

class SelectAccountModule {
    /** The account choice's factory; the screen reports no analytics events. */
    @Suppress("UNUSED_PARAMETER")
    fun provideSelectAccountViewModelFactory(interactor: SelectAccountInteractor, analyticsLogger: AnalyticsLogger?) =
        SelectAccountViewModelFactory(interactor, null)
}
