/*
 * Runs a TransferViewModel's transfer by building a cold flow and collecting it into an
 * OperationLogFlowCollector. That collector is made with the view model and a number per
 * operation: 1 for export tracks, 2 for import points, 3 for import tracks. The imports wrap it in
 * a MappingCollector with 6 or 7.
 */
package app.transfer

import android.net.Uri
import app.gpx.GpxImporter
import app.check.MappingCollector
import app.network.ContentRepository
import app.network.exportTreeDocuments
import kotlinx.coroutines.flow.flow
import app.network.gpxExporter
import app.transfer.OperationLogFlowCollector as SetUtils

internal suspend fun loadTracksAndExport(vm: TransferViewModel) {
  vm.source.dataSource.getTracks()
      .let {
        // The flow body, and so the export, runs only once collect starts. A repository other than
        // ContentRepository fails the cast.
        flow<Any> { exportTreeDocuments(vm.fileUri, vm.repository as ContentRepository, it) }
            .collect(SetUtils(vm, 1))
      }
}


internal suspend fun importPoints(vm: TransferViewModel) {
  val codec = (vm.repository as ContentRepository).gpxExporter()
  val uri = Uri.parse(vm.fileUri)
  flow<Any> { GpxImporter(codec, uri, importTracks = false, importPoints = true).run(this) }
      .collect(MappingCollector(SetUtils(vm, 2), 6))
}

internal suspend fun importTracks(vm: TransferViewModel) {
  val codec = (vm.repository as ContentRepository).gpxExporter()
  val uri = Uri.parse(vm.fileUri)
  flow<Any> { GpxImporter(codec, uri, importTracks = true, importPoints = false).run(this) }
      .collect(MappingCollector(SetUtils(vm, 3), 7))
}
