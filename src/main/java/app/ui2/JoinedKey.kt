/*
 * Key pairing a nullable Int with any value, equal when both parts match; equals and hashCode
 * dereference left with !!, so a key whose left is null throws NullPointerException in either.
 */
package app.ui2

public class JoinedKey(
    @JvmField
    public val left: Int?,
    @JvmField
    public val right: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is JoinedKey) {
                if (left!! == other.left && right == other.right) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: left 1 with an enum right of ordinal 3 gives 31 + 3 = 34.
        val hash = left!!.hashCode() * 31
        val right = this.right
        // Enum values hash by ordinal rather than by identity
        return (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0) + hash
    }

    override fun toString(): String {
        return "JoinedKey(left=" + left + ", right=" + right + ")"
    }
}
