package app.spay

import androidx.lifecycle.lifecycleScope
import app.models.Track
import app.tracking.Running
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.services.TrackService

/**
 * Starts a track recording (formerly DispatchSuspendLambda kind 28): a new live track named
 * "<drift track name>_yyyyMMdd_HHmmss" is stored first; only then does the service turn Running and
 * the recording loop ([TrackPointRecorder]) start in the service's lifecycle scope.
 */
class TrackRecordingJob(private val service: TrackService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val date = Date()
        // A fixed locale keeps the time stamp free of the device's language; such names sort in
        // creation order.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU"))
        val name = service.resources.getString(R.string.track_dap_drift) + "_" + format.format(date)
        val track = Track(UUID.randomUUID().toString(), date, name, "WHITE", true, true, 0.0f, 0.0f, 0.0f, 0L)
        val repository = service.trackDependency
        // If the insert throws, neither the state nor the recording starts.
        repository.clearPending(track)
        service.state = Running(track.id, track.creationDate)
        // The job is replaced on each start; an earlier one is not cancelled here.
        service.job = service.lifecycleScope.launch(block = TrackPointRecorder(service))
    }
}
