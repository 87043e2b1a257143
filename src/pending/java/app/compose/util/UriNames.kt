package app.compose.util

import android.net.Uri

/**
 * The file name at the end of [uri]: its last path segment without the folders before it (a
 * document id such as "primary:Download/points.gpx" gives "points.gpx"); empty when there is none.
 */
fun ComposeHelpers.Companion.getLastPathSegmentName(uri: Uri): String =
    uri.lastPathSegment.orEmpty().substringAfterLast('/').substringAfterLast(':')
