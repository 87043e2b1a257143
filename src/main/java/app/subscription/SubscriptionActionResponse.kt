package app.subscription

import kotlinx.serialization.Serializable

/**
 * What: Ответ сервера на действие с подпиской.
 * @property id Идентификатор подписки.
 */
@Serializable
data class SubscriptionActionResponse(
	val id: String
)
