package app.sensors

import kotlinx.coroutines.flow.MutableSharedFlow
import location.SensorAccuracy

/** Watches the magnetic sensor: [accuracyState] carries each accuracy it reports, the last one replayed. */
class MagneticSensorMonitor {
    val accuracyState = MutableSharedFlow<SensorAccuracy>(replay = 1)
}
