package app.subscription

import kotlinx.serialization.Serializable

/**
 * What: Описание подписки.
 * @param id Идентификатор подписки.
 * @param expiredIn Дата истечения.
 */
@Serializable
data class SubscriptionData(
	val id: String,
	val expiredIn: Long,
	val isAutoProlongationEnabled: Boolean,
	val billing: String,
	val durationUi: String,
	val price: Int
)
