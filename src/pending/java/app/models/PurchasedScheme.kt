package app.models

data class PurchasedScheme(
    override val id: String,
    override val title: String,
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
) : SchemeBase(bbox = bounds, id2 = id, name2 = title), TrackStorage {

    /**
     * display starts false. Only this call sets it to true, and isAvailable reads it.
     */
    override fun markAvailable() {
        display = true
    }

    /**
     * track has no storage of its own. Reading or writing it goes through downloadingProgress, so
     * both always hold the same value.
     */
    override var track: LoadState
        get() = downloadingProgress
        set(value) {
            downloadingProgress = value
        }

    override val isAvailable: Boolean get() = display

    override val path: String? get() = userCommentId
    override val uri: String get() = image
    override val name: String get() = water
    override val isSaved: Boolean get() = isPurchased
    override val fileSize: Int get() = sort
    override val boundingBox: BoundingBox get() = bounds
    override val key: String get() = pathToFile
    /**
     * rating is fixed at 0 for every instance and is never taken from the constructor.
     */
    override val rating: Float = 0f
}
