package ru.obtavia.app.map

/**
 * The map fragment's camera listener, made once per fragment (MapFragment.cameraListener).
 */
class MapCameraListener(val fragment: MapFragment)

/**
 * The map fragment's lifecycle listener, made once per fragment (MapFragment.lifecycleListener).
 */
class MapLifecycleListener(val fragment: MapFragment)
