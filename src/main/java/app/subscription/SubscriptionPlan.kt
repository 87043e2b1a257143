package app.subscription

import kotlinx.serialization.Serializable

/**
 * What: Описание плана подписки.
 */
@Serializable
data class SubscriptionPlan(
	/** Позиция в списке. */
	public val position: Int,
	public val name: String,
	public val identifier: String,
	public val price: Int,
	public val teaser: String? = null
)
