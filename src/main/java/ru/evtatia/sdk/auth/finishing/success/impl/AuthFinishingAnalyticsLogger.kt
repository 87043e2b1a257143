package ru.evtatia.sdk.auth.finishing.success.impl

/** The host's analytics for the finishing screen, as its factory takes it; the screen reports no events yet. */
interface AuthFinishingAnalyticsLogger
