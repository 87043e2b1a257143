/*
 * Holds one position of a track, with its speed and the step distance that is added to the track
 * total.
 */
package app.tracks2

import java.util.Date

data class TrackPointEntity(
    val id: String,
    val trackId: String,
    val latitude: Double,
    val longitude: Double,
    val creationDate: Date,
    val speed: Float,
    val distanceFromLast: Float,
)
