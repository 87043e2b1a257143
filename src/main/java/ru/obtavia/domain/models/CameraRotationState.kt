/*
 * Sealed set of camera rotation modes in which each SerialName is the type value written in
 * polymorphic JSON, so renaming one breaks decoding of JSON written under the old name.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface CameraRotationState {

    /**
     * Plain classes compare by identity, so two Compass() instances differ under ==, while
     * FixedToNorth is a data object and always compares equal.
     */
    @Serializable
    @SerialName("compass")
    class Compass : CameraRotationState

    @Serializable
    @SerialName("compassOffSetByGesture")
    class SetByGestureAfterCompass : CameraRotationState

    @Serializable
    @SerialName("fixedToNorthOffSetByGesture")
    class SetByGestureAfterFixedNorth : CameraRotationState

    @Serializable
    @SerialName("fixedToNorth")
    data object FixedToNorth : CameraRotationState
}
