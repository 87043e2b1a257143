package app.compose.util

import android.net.Uri

/**
 * The file name at the end of [uri]: what follows the last '/' in its last path segment (a document
 * id such as "primary:Download/points.gpx" gives "points.gpx"). Path segments are already decoded,
 * so an encoded %2F counts as '/' here; a segment without a slash, or no segment, gives "".
 */
fun getLastPathSegmentName(uri: Uri): String {
	val segment = uri.pathSegments.lastOrNull() ?: ""
	val index = segment.lastIndexOf('/')
	return if (index >= 0) segment.substring(index + 1) else ""
}
