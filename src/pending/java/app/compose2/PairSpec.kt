/*
 * Chains two Color2 values: folding visits the elements of first and then those of second, and
 * accept requires both to pass.
 */
package app.compose2

class PairSpec(val first: Color2, val second: Color2) :
    Color2 {
    override fun <R> fold(initial: R, operation: (R, Color2Element) -> R): R =
        second.fold(first.fold(initial, operation), operation)

    override fun accept(predicate: (Color2Element) -> Boolean): Boolean =
        first.accept(predicate) && second.accept(predicate)

    override fun equals(other: Any?) =
        other is PairSpec && first == other.first && second == other.second

    override fun hashCode() = first.hashCode() + 31 * second.hashCode()

    /**
     * Elements a and b render as "[a, b]".
     */
    override fun toString() = "[" + this.fold("", JoinWithComma) + ']'
}
