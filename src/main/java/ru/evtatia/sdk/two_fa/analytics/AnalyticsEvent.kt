package ru.evtatia.sdk.two_fa.analytics

/** An event the two-factor screens report to the host's [AnalyticsLogger], known by its name. */
interface AnalyticsEvent {
    val eventName: String
}
