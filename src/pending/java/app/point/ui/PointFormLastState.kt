package app.point.ui

import android.net.Uri

/**
 * The point form in short: whether a name is given and the location known, the photo's uri and the
 * chosen folder's id; onChange is run by whoever acts on it.
 */
data class PointFormLastState(
    val hasName: Boolean,
    val isLocationReady: Boolean,
    val photoUri: Uri?,
    val folderId: String?,
    val onChange: () -> Unit,
)
