package app.mappers

import app.models.Track
import app.models.TrackPoint
import app.tracks2.TrackEntity
import app.tracks2.TrackPointEntity
import app.models.TrackWithPoints
import app.tracks2.TrackWithPoints as TrackWithPointsEntity

/** The track of a tracks row. */
fun TrackEntity.toModel() = Track(id, creationDate, name, color, visible, isLive, distance, maxSpeed, averageSpeed, duration)

/** The point of a track_points row. */
fun TrackPointEntity.toModel() = TrackPoint(id, trackId, latitude, longitude, creationDate, speed, distanceFromLast)

/** A tracks row with its track_points rows, as the track model with its points. */
fun TrackWithPointsEntity.toModel() = TrackWithPoints(trackEntity.toModel(), list.map { (it as TrackPointEntity).toModel() })
