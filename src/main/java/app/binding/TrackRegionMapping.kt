package app.binding

import app.models.TrackPoint
import app.models.TrackWithPoints
import app.models.region.Region
import app.models.region.RegionPoint
import app.models.region.RegionWithPoints
import app.network.ContentRepository

/**
 * The region made of a track, as the track sheet offers it (loadRegionState): a new region with the
 * track's name and colour whose points are the track's points in order, with their times.
 */
fun ContentRepository.mapToRegion(track: TrackWithPoints): RegionWithPoints {
    val region = Region(name = track.track.name, color = track.track.color)
    @Suppress("UNCHECKED_CAST")
    return RegionWithPoints(region, (track.points as List<TrackPoint>).map { RegionPoint(regionId = region.id, latitude = it.latitude, longitude = it.longitude, creationDate = it.creationDate) })
}
