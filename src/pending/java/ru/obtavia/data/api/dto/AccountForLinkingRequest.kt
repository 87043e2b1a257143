/*
 * Serializable linking request with account, login type, email and device token, all required.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountForLinkingRequest(
    val account: String,
    val type: LoginCls,
    val email: String,
    val deviceToken: String,
)
