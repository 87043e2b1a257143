package app.map.overlay

/**
 * A state of the measuring tool.
 */
abstract class Measurement
