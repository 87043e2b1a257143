package events

/** The screen events' common type. */
typealias ScreenEvent = app.map.overlay2.AppEvent
