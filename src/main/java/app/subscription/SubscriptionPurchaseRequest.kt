package app.subscription

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * What: Запрос создания подписки.
 * @param subscription Identifier плана.
 * @param token Токен покупки.
 */
@Serializable(with = SubscriptionPurchaseRequestSerializer::class)
data class SubscriptionPurchaseRequest(
	@JvmField
	val subscription: String,
	@JvmField
	val token: String
)
{
	// The serializer's constructor: seen marks the elements that were read.
	constructor(seen: Int, subscription: String?, token: String?) :
		this(subscription.seenAll(seen, 0x3, SubscriptionPurchaseRequestSerializer.INSTANCE)!!, token!!)
}
