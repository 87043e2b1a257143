package app.backup

/**
 * Everything one backup holds: the points database's rows in their backup form and the photo files' paths.
 */
data class BackupPayload(
    @JvmField val points: List<BackupPoint>,
    @JvmField val folders: List<BackupFolder>,
    @JvmField val tracks: List<BackupTrack>,
    @JvmField val trackPoints: List<BackupTrackPoint>,
    @JvmField val regions: List<BackupRegion>,
    @JvmField val regionPoints: List<BackupRegionPoint>,
    @JvmField val images: List<String>,
)
