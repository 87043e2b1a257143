package app.palette

/**
 * replacementColor is nullable, so a pair can carry only its default.
 */
public data class ColorPair(public val defaultColor: Int, public val replacementColor: Int?)
