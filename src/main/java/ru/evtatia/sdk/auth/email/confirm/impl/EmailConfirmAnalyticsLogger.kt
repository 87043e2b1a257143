package ru.evtatia.sdk.auth.email.confirm.impl

/** The host's analytics for the email code screen, as its factory takes it; the screen reports no events yet. */
interface EmailConfirmAnalyticsLogger
