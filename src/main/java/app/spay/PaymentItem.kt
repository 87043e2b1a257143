package app.spay

/**
 * A payment tool the card list shows (a bank card among them): its title, name, the number
 * label's string and plural resources, the masked number, how many cards it stands for and the
 * logo; precalculated says the bonuses were counted ahead.
 */
internal abstract class PaymentItem(
    open val title: TitleText,
    open val name: String,
    open val numberResId: Int,
    open val pluralsResId: Int?,
    open val number: String,
    open val cardsCount: Int?,
    val logo: String?,
) {
    abstract val precalculated: Boolean
    abstract val precalculatedBonuses: Int?
}
