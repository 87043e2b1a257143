package app.models

/**
 * Every field has a default, so DownloadingState() means no scheme, DownloadIdle progress and an
 * empty path.
 */
data class DownloadingState(
    val scheme: Scheme? = null,
    val progress: LoadState = DownloadIdle,
    val path: String = "",
    val isUpdate: Boolean = false
) {
    /** The progress, as the store's collector reads it. */
    val state: LoadState get() = progress
}
