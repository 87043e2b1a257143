package ru.evtatia.sdk.auth.nickname.impl

/** The host's analytics for the nickname screen, as its factory takes it; the screen reports no events yet. */
internal interface NicknameAnalyticsLogger
