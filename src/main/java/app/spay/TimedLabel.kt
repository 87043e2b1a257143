package app.spay

/**
 * An amount (in minor units) with the label shown beside it; AmountCreator makes one only when an
 * amount is given, the label may be missing.
 */
data class TimedLabel(val amount: Long, val label: String?)
