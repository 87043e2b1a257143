/*
 * onSensorChanged fills the shared rotation matrix either straight from a rotation-vector event or
 * from the latest accelerometer and magnetic-field pair once both have arrived. It then remaps
 * that matrix for the display rotation, takes the azimuth from getOrientation, and sends it in
 * degrees. The matrices and the last two readings live in fields reused across events, so each
 * call builds on state left by earlier ones.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import app.coroutine.OrientationSensor
import app.models.Azimuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * Turns the readings of [source]'s sensors (the rotation vector, or the accelerometer with the
 * magnetic field) into the azimuth in degrees, 0 to 360 from magnetic north, for the screen's
 * rotation, and sends it to [producer].
 */
class AzimuthSensorListener(
    private val source: OrientationSensor,
    private val producer: ProducerScope<Azimuth>,
    scope: CoroutineScope
) : SensorEventListener {

    private val rotation = FloatArray(9)
    private val remapped = FloatArray(9)
    private val orientation = FloatArray(3)
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(rotation, event.values)
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                // The values are copied because the system may reuse the event's array after the
                // callback returns.
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity = event.values.clone()
                else geomagnetic = event.values.clone()
                // Until both kinds of reading have arrived at least once, the event is dropped
                // without sending anything.
                val g = gravity ?: return
                val m = geomagnetic ?: return
                // getRotationMatrix returns false when it cannot build a matrix from the pair, for
                // example in free fall, and then nothing is sent.
                if (!SensorManager.getRotationMatrix(rotation, null, g, m)) return
            }
            else -> return
        }
        // The remap makes the azimuth follow the top of the screen. At ROTATION_90, for example,
        // the device's Y axis becomes the new X axis.
        val (axisX, axisY) = when (source.display.rotation) {
            Surface.ROTATION_90 -> SensorManager.AXIS_Y to SensorManager.AXIS_MINUS_X
            Surface.ROTATION_180 -> SensorManager.AXIS_MINUS_X to SensorManager.AXIS_MINUS_Y
            Surface.ROTATION_270 -> SensorManager.AXIS_MINUS_Y to SensorManager.AXIS_X
            else -> SensorManager.AXIS_X to SensorManager.AXIS_Y
        }
        SensorManager.remapCoordinateSystem(rotation, axisX, axisY, remapped)
        SensorManager.getOrientation(remapped, orientation)
        // orientation[0] is in radians from −π to π. For example, −π/2 gives −90, then 270 after
        // adding 360; π/2 gives 90, then 450 % 360 = 90.
        val degrees = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        // trySend does not suspend, as this callback cannot. A value that the channel does not
        // accept is simply dropped.
        producer.trySend(Azimuth(degrees, false))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
