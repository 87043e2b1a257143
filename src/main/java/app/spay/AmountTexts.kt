package app.spay

/**
 * The texts CardsAmountMapper builds for the order sum: the amount to pay and, when bonuses cut
 * it, the full sum before them (null otherwise).
 */
data class AmountTexts(val amount: ResourceMessage, val amountBeforeBonuses: ResourceMessage?)
