package app.models

/** The download of the scheme has ended. */
object DownloadFinished : LoadState() {
    override fun toString(): String = "DownloadFinished"
}
