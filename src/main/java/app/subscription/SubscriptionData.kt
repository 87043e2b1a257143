package app.subscription

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * What: Описание подписки.
 * @param id Идентификатор подписки.
 * @param expiredIn Дата истечения.
 */
@Serializable(with = SubscriptionDataSerializer::class)
data class SubscriptionData(
	@JvmField
	val id: String,
	@JvmField
	val expiredIn: Long,
	@JvmField
	val isAutoProlongationEnabled: Boolean,
	@JvmField
	val billing: String,
	@JvmField
	val durationUi: String,
	@JvmField
	val price: Int
)
{
	// The getters Java code calls.
	fun getPrice(): Int = price
	fun getDurationUi(): String = durationUi
	fun isAutoProlongationEnabled(): Boolean = isAutoProlongationEnabled

	// The serializer's constructor: seen marks the elements that were read.
	constructor(seen: Int, id: String?, expiredIn: Long, isAutoProlongationEnabled: Boolean, billing: String?, durationUi: String?, price: Int) :
		this(id.seenAll(seen, 0x3F, SubscriptionDataSerializer.INSTANCE)!!, expiredIn, isAutoProlongationEnabled, billing!!, durationUi!!, price)
}
