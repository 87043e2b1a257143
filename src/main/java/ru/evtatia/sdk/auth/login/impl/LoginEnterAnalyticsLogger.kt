package ru.evtatia.sdk.auth.login.impl

/** The host's analytics for the login screen, as its factory takes it; the screen reports no events yet. */
internal interface LoginEnterAnalyticsLogger
