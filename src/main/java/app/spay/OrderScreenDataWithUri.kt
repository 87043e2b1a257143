/*
 * Event carrying a tagged mode, an optional uri exposed as a plain Java field, and a
 * dropSelectedCardForBnpl flag; equality and hash cover all three.
 */
package app.spay

internal class OrderScreenDataWithUri(
    val mode: Tagged,
    @JvmField val uri: String? = null,
    val dropSelectedCardForBnpl: Boolean = false
) : EventBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderScreenDataWithUri) return false

        if (mode != other.mode) return false
        if (uri != other.uri) return false
        // Because of the defaults, an instance built from mode alone equals one given a null uri
        // and false.
        if (dropSelectedCardForBnpl != other.dropSelectedCardForBnpl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (if (dropSelectedCardForBnpl) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OrderScreenData(mode=$mode, uri=$uri, dropSelectedCardForBnpl=$dropSelectedCardForBnpl)"
    }
}
