package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.api.ProcessType

/** The host's analytics for the phone screen, as its factory takes it: the two-factor screens' events it sends on. */
interface PhoneEnterAnalyticsLogger {
    fun onTwoFaEvent(processType: ProcessType, event: Any)
}
