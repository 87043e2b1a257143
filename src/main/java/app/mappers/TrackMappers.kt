package app.mappers

import app.models.Track
import app.tracks2.TrackEntity

/** The tracks row of a track. */
fun Track.toEntity() = TrackEntity(
    id, creationDate, name, color, isVisible, isLive, distance, maxSpeed, averageSpeed, duration,
)
