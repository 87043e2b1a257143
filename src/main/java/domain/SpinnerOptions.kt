package domain

import models.AzimuthSensorType

/** The options the settings screen's spinner offers, in spinner order (TitleResourceAdapter type 0 labels them). */
object SpinnerOptions {
    @JvmField
    val OPTIONS: List<AzimuthSensorType> = AzimuthSensorType.entries
}
