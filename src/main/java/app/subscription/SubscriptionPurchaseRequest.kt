package app.subscription

import kotlinx.serialization.Serializable

/**
 * What: Запрос создания подписки.
 * @param subscription Identifier плана.
 * @param token Токен покупки.
 */
@Serializable
data class SubscriptionPurchaseRequest(
	val subscription: String,
	val token: String
)
