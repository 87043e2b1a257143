package events

import app.map.overlay2.AppEvent

/** The device status became not ready (its second state). */
data object DeviceNotReady : AppEvent()
