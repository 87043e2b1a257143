package app.subscription

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * What: Ответ сервера на действие с подпиской.
 * @property id Идентификатор подписки.
 */
@Serializable(with = SubscriptionActionResponseSerializer::class)
data class SubscriptionActionResponse(
	@JvmField
	val id: String
)
{
	// The serializer's constructor: seen marks the elements that were read.
	constructor(seen: Int, id: String?) : this(id.seenAll(seen, 0x1, SubscriptionActionResponseSerializer.INSTANCE)!!)
}
