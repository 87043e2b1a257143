package app.subscription

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * What: Описание плана подписки.
 */
@Serializable(with = SubscriptionPlanSerializer::class)
data class SubscriptionPlan(
	/** Позиция в списке. */
	@JvmField
	public val position: Int,
	@JvmField
	public val name: String,
	@JvmField
	public val identifier: String,
	@JvmField
	public val price: Int,
	@JvmField
	public val teaser: String? = null
)
{
	// The serializer's constructor: seen marks the elements that were read.
	constructor(seen: Int, position: Int, price: Int, name: String?, identifier: String?, teaser: String?) :
		this(position.seenAll(seen, 0xF, SubscriptionPlanSerializer.INSTANCE), name!!, identifier!!, price, teaser)
}
