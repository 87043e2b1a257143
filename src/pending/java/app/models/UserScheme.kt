package app.models

data class UserScheme(
    override val id: String,
    override val title: String,
    private var display: Boolean,
    override val pathToFile: String,
    override val sort: Int,
    override val transparency: Float,
    override val bounds: BoundingBox
) : SchemeBase(
    transparency,
    144,
    bounds,
    id,
    title,
    pathToFile,
    display
) {
    /**
     * Availability mirrors display, which markAvailable can switch on but nothing here switches
     * off again.
     */
    override val isAvailable: Boolean
        get() = display

    override fun markAvailable() {
        display = true
    }
}
