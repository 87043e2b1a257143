package mapview

import app.map.MapController

/** The map view the fragment holds (GoogleMapView or OsmMapView), seen as its controller. */
typealias BaseMapView = MapController<*>
