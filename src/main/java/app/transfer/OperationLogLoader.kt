/*
 * Exports points to the file named by the view model's fileUri and feeds every result into an
 * OperationLogFlowCollector with id 0. load first gathers the points, then builds the exporter
 * from the content repository and collects the ExportBlock flow. It suspends until that flow ends.
 * A second method maps a numeric step to a SensorAccuracy value, publishes it and logs it.
 */
package app.transfer

import android.net.Uri
import app.tracks2.WorkDbTask as QueryCallable
import app.export.ExportBlock
import kotlinx.coroutines.flow.first
import app.log.LoggerRegistry
import location.SensorAccuracy
import app.network.ContentRepository
import androidx.room.coroutines.createFlow
import app.sensors.MagneticSensorMonitor
import app.storage.StoreFlow
import app.network.gpxExporter
import kotlinx.coroutines.flow.flow

class OperationLogLoader {
    suspend fun load(source: TransferViewModel) {
        val folderId = source.folderId
        val pointRepository = source.pointRepository
        // Points of the selected folder, or all points when no folder is set
        val trackWithLoader = if (folderId == null) {
            pointRepository.store.getAll()
        } else {
            val store = pointRepository.store
            val database = store.database
            // When a folder is set, a Room query flow over the points and folders tables is built.
            // Only its first emission is taken, so later table changes are not followed.
            val flow = createFlow(
                database.database,
                false,
                arrayOf("points", "folders"),
                QueryCallable(folderId, 15, database),
            )
            val flow1 = StoreFlow(flow, store, 1)
            flow1.first().map { it.point }
        }
        val contentRepository = source.repository as ContentRepository
        val uriString = source.fileUri
        val codec = contentRepository.gpxExporter()
        val parse = Uri.parse(uriString)
        flow(
            ExportBlock(
                codec,
                parse,
                trackWithLoader,
                null,
                11,
            )
        ).collect(OperationLogFlowCollector(source, 0))
    }

    suspend fun sensor(step: Int, owner: MagneticSensorMonitor) {
        // Step 2 gives MEDIUM, while 0 or any value above 3 gives UNRELIABLE. The accuracy is
        // emitted before the log line is written.
        val sensorAccuracy = when (step) {
            1 -> SensorAccuracy.SENSOR_STATUS_ACCURACY_LOW
            2 -> SensorAccuracy.SENSOR_STATUS_ACCURACY_MEDIUM
            3 -> SensorAccuracy.SENSOR_STATUS_ACCURACY_HIGH
            else -> SensorAccuracy.SENSOR_STATUS_UNRELIABLE
        }
        owner.accuracyState.emit(sensorAccuracy)
        LoggerRegistry.rootLogger.log("[SENSOR] Magnetic sensor accuracy is $sensorAccuracy")
    }
}
