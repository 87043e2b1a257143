package app.models

/**
 * The base class receives some of these values; fileVersion and isUpdateAvailable are kept only
 * here.
 */
data class StoreScheme (
		override val id: String,
		val title: String,
		val image: String,
		val water: String,
		var display: Boolean = true,
		val pathToFile: String,
		val fileVersion: String,
		val sort: Int = 0,
		val transparency: Float = 0f,
		val bounds: BoundingBox,
		var downloadingProgress: LoadState = DownloadIdle,
		val isUpdateAvailable: Boolean = false,
		var isPurchased: Boolean = false,
		var userCommentId: String? = null,
) : SchemeBase(id = id, name = title, key = pathToFile, available = display, rating = transparency, boundingBox = bounds), TrackStorage {
		/**
		 * Only restores display; download progress, purchase and comment state stay unchanged.
		 */
		override fun markAvailable() {
				display = true
		}

		// The TrackStorage members and the file size, read from the fields as PurchasedScheme reads them.
		override val fileSize: Int get() = sort
		override fun waterName(): String = water
		override fun getPath(): String? = userCommentId
		override fun getUri(): String = image
		// Stored on the device, free or bought: its owner may review it.
		override fun isSaved(): Boolean = true
		override fun getTrack(): LoadState = downloadingProgress
		override fun setTrack(lifecycleState: LoadState) {
				downloadingProgress = lifecycleState
		}
}
