package ru.evtatia.sdk.auth.email.enter.impl

/** The host's analytics for the email entry screen, as its factory takes it; the screen reports no events yet. */
internal interface EmailEnterAnalyticsLogger
