package app.models

/** The scheme can be downloaded: the download and options buttons show. */
object DownloadAvailable : LoadState() {
    override fun toString(): String = "DownloadAvailable"
}
