package events

import app.map.overlay2.AppEvent

/** The device status became ready (its first state). */
data object DeviceReady : AppEvent()
