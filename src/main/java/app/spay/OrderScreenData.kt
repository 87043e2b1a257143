/*
 * Screen state holding a tagged mode and whether no cards are available, compared and hashed by
 * both; its text form always reports selectedCard as null.
 */
package app.spay

internal class OrderScreenData(
    val mode: Tagged,
    val noCardsAvailable: Boolean
) : BaseState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderScreenData) return false

        if (mode != other.mode) return false
        if (noCardsAvailable != other.noCardsAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        // Example: mode hash m with noCardsAvailable true gives 31m+1 here and 961m+31 as the
        // returned value.
        result = 31 * result + (if (noCardsAvailable) 1 else 0)
        // selectedCard is always null and adds nothing but the last factor
        return 31 * result
    }

    override fun toString(): String {
        return "OrderScreenData(mode=$mode, noCardsAvailable=$noCardsAvailable, selectedCard=null)"
    }
}
