/*
 * Declares the two login-enter steps: checking a process's expiry against a deadline and
 * submitting an identifier, each returning an action.
 */
package ru.evtatia.sdk.auth.login.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginEnter

internal interface LoginEnterInteractor {

    suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): LoginEnter.Action

    suspend fun enterIdentifier(value: String, processId: String): LoginEnter.Action
}
