package app.spay

/**
 * Bank card
 *
 * @property backgroundColor Background color
 * @property statusImage Status image
 * @property number Card number
 * @property cardsCount Count of bank cards
 * @property title Card title
 * @property name Card name
 * @property cardLogo Card logo
 * @property precalculated predetermined
 * @property precalculatedBonuses predetermined bonuses
 * @property paymentId Payment ID
 */
internal data class BankCard(
        val paymentId: Int,
        val backgroundColor: Int,
        val statusImage: Int,
        override val numberResId: Int,
        override val pluralsResId: Int?,
        override val number: String,
        override val cardsCount: Int?,
        override val title: TitleText,
        override val name: String,
        val cardLogo: String?,
        override val precalculated: Boolean,
        override val precalculatedBonuses: Int?
) : PaymentItem(
    title, name, numberResId, pluralsResId, number, cardsCount, cardLogo
) {

    // backgroundColor, statusImage and precalculated take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankCard) return false
        if (paymentId != other.paymentId) return false
        if (numberResId != other.numberResId) return false
        if (pluralsResId != other.pluralsResId) return false
        if (number != other.number) return false
        if (cardsCount != other.cardsCount) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (cardLogo != other.cardLogo) return false
        if (precalculatedBonuses != other.precalculatedBonuses) return false
        return true
    }

    /**
     * Hashes exactly the fields equals compares, leaving out backgroundColor, statusImage and
     * precalculated, so equal cards always share a hash code. Null nullable fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = paymentId
        result = 31 * result + numberResId
        result = 31 * result + (pluralsResId ?: 0)
        result = 31 * result + number.hashCode()
        result = 31 * result + (cardsCount ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (cardLogo?.hashCode() ?: 0)
        result = 31 * result + (precalculatedBonuses?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property except precalculated. precalculatedBonuses is printed in quotes, e.g.
     * precalculatedBonuses='null' when absent.
     */
    override fun toString(): String {
        return "BankCard(paymentId=$paymentId, backgroundColor=$backgroundColor, statusImage=$statusImage" +
                ", numberResId=$numberResId, pluralsResId=$pluralsResId, number='$number', cardsCount=$cardsCount" +
                ", title=$title, name='$name', cardLogo=$cardLogo, precalculatedBonuses='$precalculatedBonuses')"
    }
}
