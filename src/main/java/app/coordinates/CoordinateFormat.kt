package app.coordinates

/**
 * The format the converter reads its fields in (CoordinatesConverterViewModel.toCoordinates,
 * DialogUiUpdater): [DmsMode] the default signed degrees, [DecimalMode] degrees,
 * [DmsSecondsMode] degrees and minutes, WgsDegreesMinutesSecondsFormat degrees, minutes and
 * seconds; the last three take the sign from the hemisphere.
 */
abstract class CoordinateFormat

object DmsMode : CoordinateFormat()

object DecimalMode : CoordinateFormat()

object DmsSecondsMode : CoordinateFormat()
