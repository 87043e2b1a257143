/*
 * Adapts a purchased scheme's constructor fields to SchemeBase and TrackStorage by mapping each
 * overridden member onto a property. Its mutable state is display and downloadingProgress:
 * markAvailable sets display, which isAvailable reads, and setTrack and getTrack write and read
 * downloadingProgress.
 */
package app.models

data class PurchasedScheme(
    override val id: String,
    val title: String,
    val image: String,
    private val water: String,
    var display: Boolean = false,
    val pathToFile: String = "",
    val sort: Int = Int.MAX_VALUE,
    val transparency: Float = 0f,
    private val bounds: BoundingBox,
    var downloadingProgress: LoadState = DownloadIdle,
    val isPurchased: Boolean = true,
    private val userCommentId: String? = null
) : SchemeBase(id = id, name = title, key = pathToFile, boundingBox = bounds), TrackStorage {

    override fun markAvailable() {
        display = true
    }

    override fun getTrack(): LoadState = downloadingProgress
    override fun setTrack(lifecycleState: LoadState) {
            downloadingProgress = lifecycleState
        }

    override val isAvailable: Boolean get() = display

    /**
     * getPath returns userCommentId, not pathToFile, so it is null unless a comment id was given.
     */
    override fun getPath(): String? = userCommentId
    override fun getUri(): String = image
    override fun waterName(): String = water
    override fun isSaved(): Boolean = isPurchased
    /**
     * fileSize reports sort, so an unsorted scheme gives Int.MAX_VALUE.
     */
    override val fileSize: Int get() = sort
    override val boundingBox: BoundingBox get() = bounds
    override val key: String get() = pathToFile
    override val rating: Float = 0f
}
