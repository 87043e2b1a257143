package app.coroutine

import android.hardware.SensorManager
import android.view.Display
import app.models.Azimuth
import app.tasks2.AzimuthSensorProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import location.StateSource
import models.AzimuthSensorType

/**
 * The device's azimuth from [sensorManager]'s sensors of [sensorType] (magnetic north, so the
 * declination is not included), for the screen orientation of [display]. The listener is
 * registered while the state is collected (DispatchingSuspendLambda kind 10) and unregistered
 * through ActionRunner case 17.
 */
class OrientationSensor(
    val display: Display,
    val sensorManager: SensorManager,
    scope: CoroutineScope,
    val sensorType: AzimuthSensorType
) : StateSource {

    @Suppress("UNCHECKED_CAST")
    private val state: StateFlow<Azimuth> = callbackFlow(
        AzimuthSensorProducer(this, scope)
    ).stateIn(scope, SharingStarted.WhileSubscribed(), Azimuth(null, false))

    override fun getState(): StateFlow<Azimuth> = state
}
