/*
 * Declares the two suspend calls that turn a QR sign-in process ID into a QrAuthInfo action.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

internal interface QrAuthInfoInteractor {

    suspend fun loadInfo(processId: String): QrAuthInfo.Action

    suspend fun accept(processId: String): QrAuthInfo.Action
}
