package app.models

/**
 * Base type for schemes. Subclasses supply the file size and may override every getter.
 */
abstract class SchemeBase(
        private val id: String,
        private val name: String,
        private val key: String,
        private val boundingBox: BoundingBox,
        private val rating: Float = 0f,
        private var available: Boolean = true,
) {
    /**
     * Mutable state that equals ignores.
     */
    var selected: Boolean = false
    open fun getBoundingBox(): BoundingBox = boundingBox
    open fun isAvailable(): Boolean = available
    open fun getId(): String = id
    open fun getKey(): String = key
    abstract fun getFileSize(): Int
    open fun getName(): String = name
    open fun getRating(): Float = rating
    /**
     * Only ever sets the flag to true. Nothing in this class sets it back to false.
     */
    open fun markAvailable(){ available = true }

    /**
     * Two schemes are equal exactly when getKey() matches, whatever the other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return getKey() == (other as? SchemeBase)?.getKey()
    }

    override fun hashCode(): Int {
        var result = getId().hashCode()
        result = 31 * result + getName().hashCode()
        result = 31 * result + isAvailable().hashCode()
        result = 31 * result + getKey().hashCode()
        return result
    }
}
