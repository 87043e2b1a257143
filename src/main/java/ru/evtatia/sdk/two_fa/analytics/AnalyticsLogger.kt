package ru.evtatia.sdk.two_fa.analytics

/** The host's receiver of the two-factor screens' analytics events (set through EvtaTiaTwoFa). */
interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}
