package app.tasks2

import android.hardware.Sensor
import app.coroutine.OrientationSensor
import app.log.LoggerRegistry
import app.models.Azimuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.evtatia.sdk.kassa.payments.paymentAuth.StopSensorListener
import sensors.AzimuthSensorListener

/**
 * The azimuth sensor's producer (DispatchingSuspendLambda kind 10): an empty state first, then the
 * sensors of the source's type registered at 10 Hz (a sensor the device lacks gives no readings and
 * no error), unregistered when the flow closes.
 */
class AzimuthSensorProducer(
    private val source: OrientationSensor,
    private val scope: CoroutineScope
) : suspend (ProducerScope<Azimuth>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Azimuth>) {
        val sensorType = source.sensorType
        val sensorManager = source.sensorManager
        producer.trySend(Azimuth(null, false))
        val listener = AzimuthSensorListener(source, producer, scope)
        val logger = LoggerRegistry.rootLogger
        logger.debug("[SENSOR] Retrieve sensors and register listeners")
        logger.debug("[SENSOR] Unregister listener for all sensors: changing azimuth sensor type on " + sensorType.name)
        sensorManager.unregisterListener(listener)
        when (sensorType.ordinal) {
            0 -> {
                val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                if (rotationVector != null) {
                    logger.debug("[SENSOR] Got rotation vector sensor.")
                    // 100000 microseconds between samples: 10 Hz.
                    sensorManager.registerListener(listener, rotationVector, 100000)
                }
            }
            1 -> {
                // Needs both the accelerometer and the magnetic sensor; each is registered only if
                // the device has it.
                val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                if (accelerometer != null) {
                    logger.debug("[SENSOR] Got accelerometer.")
                    sensorManager.registerListener(listener, accelerometer, 100000)
                }
                val magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                if (magnetic != null) {
                    logger.debug("[SENSOR] Got magnetic.")
                    sensorManager.registerListener(listener, magnetic, 100000)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        producer.awaitClose { StopSensorListener(source, listener).invoke() }
    }
}
