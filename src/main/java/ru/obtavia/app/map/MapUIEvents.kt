package ru.obtavia.app.map

import app.map.actions.MapActionHandler
import app.map.overlay.MapAction
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.obtavia.R

/**
 * Handles an action of the map's controls (MapUIWidget's listener): the fragment kind (1) of
 * MapActionHandler holds what each action does.
 */
fun MapFragment.mapUIEventListener(action: MapAction) {
    MapActionHandler(1, this, MapFragment::class.java, "mapUIEventListener",
        "mapUIEventListener(Lapp/map/overlay/MapAction;)V", 0, 1).invoke(action)
}

/**
 * Opens the map's layers: the local schemes, which the map shows over its tiles (their display,
 * order and transparency are set there), under the bottom navigation's schemes item.
 */
fun MapFragment.requestMapLayers() {
    requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.selectedItemId = R.id.nav_schemes
}
