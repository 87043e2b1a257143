package app.backup

/**
 * Element types are unchecked, so each list may hold any objects.
 */
data class Backup(
    val points: List<*>,
    val folders: List<*>,
    val tracks: List<*>,
    val trackPoints: List<*>,
    val regions: List<*>,
    val regionPoints: List<*>,
    val images: List<*>,
)
