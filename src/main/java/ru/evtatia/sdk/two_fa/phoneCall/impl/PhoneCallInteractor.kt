package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

/** The call confirmation's work; each call ends in the store's next action. */
interface PhoneCallInteractor {
    suspend fun startAuthSession(processId: String): PhoneCall.Action
    suspend fun checkCode(code: String, codeLength: Int): PhoneCall.Action
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): PhoneCall.Action

    /** The next way to confirm, from [fromType] on. */
    suspend fun nextAvailableSessionOption(fromType: SessionType): PhoneCall.Action
}
