package app.models

/** A download of the scheme is queued and has not reported progress yet. */
object DownloadPending : LoadState() {
    override fun toString(): String = "DownloadPending"
}
