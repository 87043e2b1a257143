package app.models

/** The download state of a store scheme that is installed in the server's current version. */
object Installed : LoadState() {
    override fun toString(): String = "Installed"
}
