/*
 * Keeps north and south corner coordinates as Doubles and exposes Float copies of each.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BoundingBox(
    val _northLatitude: Double,
    val _northLongitude: Double,
    val _southLatitude: Double,
    val _southLongitude: Double,
) {
    /**
     * toFloat rounds the value, and near 37 degrees adjacent Float values are about 0.000004
     * apart, so small coordinate differences can vanish.
     */
    val northLatitude = _northLatitude.toFloat()
    val northLongitude = _northLongitude.toFloat()
    val southLatitude = _southLatitude.toFloat()
    val southLongitude = _southLongitude.toFloat()
}
