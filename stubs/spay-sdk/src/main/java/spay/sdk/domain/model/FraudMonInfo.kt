package spay.sdk.domain.model

/** What the user answered on the fraud-monitoring form (for example "CONFIRMED_GENUINE"). */
data class FraudMonInfo(val resolution: String)
