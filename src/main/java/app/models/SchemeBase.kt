/*
 * Abstract base for schemes whose identity is their key alone; equals and hashCode ignore id, name
 * and every other property. Availability defaults to true, and markAvailable can only set it back
 * to true.
 */
package app.models

abstract class SchemeBase(
        open val id: String,
        private val name: String,
        open val key: String,
        open val boundingBox: BoundingBox,
        open val rating: Float = 0f,
        private var available: Boolean = true,
) {
    var selected: Boolean = false
    open val isAvailable: Boolean get() = available
    abstract val fileSize: Int
    open fun getName(): String = name
    open fun markAvailable(){ available = true }

    override fun equals(other: Any?): Boolean {
        return key == (other as? SchemeBase)?.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
