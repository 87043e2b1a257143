/*
 * Groups optional satellite info with accuracy and signal quality in one value.
 */
package app.models

data class GnssState(
    @JvmField val satelliteInfo: SatelliteInfo?,
    @JvmField val accuracy: Float,
    @JvmField val quality: SignalLevel
)
