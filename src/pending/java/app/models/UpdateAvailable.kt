package app.models

/** The download state of a store scheme that is installed in an older version than the server's. */
object UpdateAvailable : LoadState() {
    override fun toString(): String = "UpdateAvailable"
}
