/*
 * Serializable bundle of an account, its current login method and an optional subscription.
 */
package api.dto

import app.models.Account as Account2
import kotlinx.serialization.Serializable

@Serializable
data class AccountInfoDto(
    val account: Account2,
    val currentAuthMethod: LoginMethodDto,
    val subscription: SubscriptionDataDto?,
)
