package app.network

/**
 * What SyncCoordinator.loadStatus finds: whether the points database holds any data, whether the
 * drive holds no backup, and the name of the page in use (none when unknown).
 */
data class SyncListener(
    val hasLocalData: Boolean,
    val isRemoteEmpty: Boolean,
    val currentPageName: String?
)
