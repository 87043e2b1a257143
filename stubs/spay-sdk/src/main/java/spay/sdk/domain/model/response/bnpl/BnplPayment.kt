package spay.sdk.domain.model.response.bnpl

/** One payment of a pay-in-parts plan, its amount in minor units. */
data class BnplPayment(val amount: Long?)
