package app.models

/** The download state of a scheme whose download waits to be started (StateCollector starts it). */
object Queued : LoadState() {
    override fun toString(): String = "Queued"
}
