/*
 * Contract for setting a nickname with an access token, returning the outcome as a Nickname
 * action.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname

internal interface NicknameInteractor {
    suspend fun displayName(accessToken: String, nickname: String): Nickname.Action
}
