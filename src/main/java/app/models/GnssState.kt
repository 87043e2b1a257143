package app.models

/**
 * satelliteInfo may be null, while accuracy and quality are always present.
 */
data class GnssState(
    val satelliteInfo: SatelliteInfo?,
    val accuracy: Float,
    val quality: SignalLevel
)
