package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.hardware.SensorEventListener
import app.coroutine.OrientationSensor
import app.log.LoggerRegistry

/**
 * ActionRunner case 17: the azimuth listener is unregistered; one call removes it from every
 * sensor it was registered for.
 */
class StopSensorListener(
    private val sensor: OrientationSensor,
    private val listener: SensorEventListener
) : () -> Unit {
    override fun invoke() {
        LoggerRegistry.log("[SENSOR] Unregister listener for all sensors...")
        sensor.sensorManager.unregisterListener(listener)
    }
}
