package app.map.overlay

/**
 * A scheme file that could not be shown.
 */
sealed class SchemeErrorEvent
