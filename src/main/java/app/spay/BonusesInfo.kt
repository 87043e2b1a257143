/*
 * Carries a bonus-enabled flag and a bonus count that may be null.
 */
package app.spay

data class BonusesInfo(
    val isSpasiboEnabled: Boolean,
    val count: Int?
)
