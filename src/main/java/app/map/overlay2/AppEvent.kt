package app.map.overlay2

/** A one-off event of the main screen, sent by SchemesViewModel through its events channel. */
abstract class AppEvent
