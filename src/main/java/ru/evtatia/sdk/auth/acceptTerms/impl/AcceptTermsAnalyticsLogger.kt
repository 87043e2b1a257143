package ru.evtatia.sdk.auth.acceptTerms.impl

/** The host's analytics for the accept-terms screen, as its factory takes it; the screen reports no events yet. */
internal interface AcceptTermsAnalyticsLogger
