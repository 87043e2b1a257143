/*
 * A user's scheme exposed as a SchemeBase, whose availability comes from the private, mutable
 * display flag.
 */
package app.models

data class UserScheme(
    override val id: String,
    val title: String,
    private var display: Boolean,
    val pathToFile: String,
    val sort: Int,
    val transparency: Float,
    val bounds: BoundingBox
) : SchemeBase(id, title, pathToFile, bounds, transparency, display) {
    /**
     * fileSize returns the sort value; the class keeps no separate size.
     */
    override val fileSize: Int get() = sort

    override val isAvailable: Boolean
        get() = display

    /**
     * Setting display to true makes isAvailable return true afterwards.
     */
    override fun markAvailable() {
        display = true
    }
}
