package app.models

/**
 * The base class receives some of these values; fileVersion and isUpdateAvailable are kept only
 * here.
 */
data class StoreScheme (
		override val id: String,
		override val title: String,
		override val image: String,
		override val water: String,
		override var display: Boolean = true,
		override val pathToFile: String,
		val fileVersion: String,
		override val sort: Int = 0,
		override val transparency: Float = 0f,
		override val bounds: BoundingBox,
		override var downloadingProgress: LoadState = LoadState.DownloadIdle,
		val isUpdateAvailable: Boolean = false,
		override var isPurchased: Boolean = false,
		override var userCommentId: String? = null,
) : SchemeBase(id = id, title = title, pathToFile = pathToFile, display = display, transparency = transparency, bounds = bounds), TrackStorage {
		/**
		 * Only restores display; download progress, purchase and comment state stay unchanged.
		 */
		override fun markAvailable() {
				display = true
		}
}
