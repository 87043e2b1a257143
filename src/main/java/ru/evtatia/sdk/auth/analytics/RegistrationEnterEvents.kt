package ru.evtatia.sdk.auth.analytics

import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent

/** Registration: the user is asked to enter the code of a confirmation call. */
object RegistrationEnterCallCode : AnalyticsEvent {
    override val eventName: String = "registrationEnterCallCode"
}

/** Registration: the user is asked to enter the code of a confirmation SMS. */
object RegistrationEnterSmsCode : AnalyticsEvent {
    override val eventName: String = "registrationEnterSmsCode"
}
