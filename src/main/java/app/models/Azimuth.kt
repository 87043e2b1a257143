/*
 * Pairs an optional azimuth value with a flag telling whether declination is included.
 */
package app.models

data class Azimuth(
    val value: Float?,
    val includesDeclination: Boolean
)
