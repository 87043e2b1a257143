package hashing

/**
 * Hashes of enum values that the code keeps as int codes (1-based), so that equal codes hash
 * equally.
 */
object EnumHashes {
    @JvmStatic
    fun of(code: Int): Int = code.hashCode()
}
