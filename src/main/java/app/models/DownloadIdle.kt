package app.models

/**
 * The download state of a scheme while no download runs: the start value of every progress field.
 */
object DownloadIdle : LoadState() {
    override fun toString(): String = "DownloadIdle"
}
