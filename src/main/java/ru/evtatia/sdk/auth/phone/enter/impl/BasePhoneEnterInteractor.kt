package ru.evtatia.sdk.auth.phone.enter.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action

/**
 * The phone step of a process: the process is checked against the server's clock, then the phone goes to the
 * server (the answer is the next step, or a second factor to pass), and once a second factor has passed the
 * process goes on. Each answer is the logic's next action; the sign-in and the account's phone change differ
 * only in the calls they make.
 */
abstract class BasePhoneEnterInteractor(private val serverTimeRepository: ServerTimeRepository) {

    /** Submit while [expireAt] is ahead of the server's time (a process without one does not expire), else Expired. */
    suspend fun checkExpiration(processType: ProcessType, processId: String, expireAt: OffsetDateTime?, phone: String): Action =
        if (expireAt == null || expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) Action.Submit(processType, processId, phone)
        else Action.Expired

    /** Sends the full [phone] (calling prefix and number) in the process [processId]. */
    abstract suspend fun enterPhone(processType: ProcessType, processId: String, phone: String): Action

    /** Goes on with the process [processId] after its second factor passed. */
    abstract suspend fun confirmPhone(processId: String): Action
}
