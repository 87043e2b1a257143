package ru.obtavia.app.map

import app.map.actions.MapActionHandler
import app.map.overlay.MapAction

/**
 * Handles an action of the map's controls (MapUIWidget's listener): the fragment kind (1) of
 * MapActionHandler holds what each action does.
 */
fun MapFragment.mapUIEventListener(action: MapAction) {
    MapActionHandler(1, this, MapFragment::class.java, "mapUIEventListener",
        "mapUIEventListener(Lapp/map/overlay/MapAction;)V", 0, 1).invoke(action)
}
