/*
 * Holds one track's summary row; saveTrackPoint updates its distance, speeds and duration as
 * points arrive.
 */
package app.tracks2

import java.util.Date

data class TrackEntity(
    val id: String,
    val creationDate: Date,
    val name: String,
    val color: String,
    val visible: Boolean,
    val isLive: Boolean,
    val distance: Float,
    val maxSpeed: Float,
    val averageSpeed: Float,
    val duration: Long,
)
