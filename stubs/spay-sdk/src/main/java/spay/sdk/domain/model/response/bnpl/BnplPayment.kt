package spay.sdk.domain.model.response.bnpl

/** One payment of a pay-in-parts plan: its amount in minor units, its currency and its write-off date (ISO). */
data class BnplPayment(val amount: Long?, val currencyCode: String? = null, val date: String? = null)
