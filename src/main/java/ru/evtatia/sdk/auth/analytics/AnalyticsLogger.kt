package ru.evtatia.sdk.auth.analytics

/** The host's analytics, as the screens' modules take it; each screen's factory takes the part it reports to. */
interface AnalyticsLogger
