package app.tracks

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.check.FlowTask
import app.gpx.GpxCodec
import app.map.overlay2.ShowOperationResult
import app.models.AppEventBase
import app.models.Success
import app.models.TrackWithPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.CoroutineContext
import java.io.File

/** The loaded track with its points; null until it is loaded. */
@Suppress("UNCHECKED_CAST")
val TracksViewModel.track: StateFlow<TrackWithPoints?>
    get() = trackState as StateFlow<TrackWithPoints?>

@Suppress("UNCHECKED_CAST")
private fun TracksViewModel.launchBlock(context: CoroutineContext, block: DeleteTrackLambda) {
    viewModelScope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
}

/** Stores the current track once the share chooser returns (DeleteTrackLambda kind 0, on IO). */
fun TracksViewModel.onTrackShared() = launchBlock(Dispatchers.IO, DeleteTrackLambda(this, null, 0))

/**
 * Writes the loaded track as GPX into [uri] and sends the outcome as "export_file"; the progress
 * flag is set while it runs. With no loaded track nothing happens.
 */
fun TracksViewModel.exportToFile(uri: Uri) {
    val loaded = track.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
        setFlag(true)
        events.send(ShowOperationResult(exportTrack(loaded, uri), "export_file"))
        setFlag(false)
    }
}

/**
 * Shares the loaded track: writes it as GPX into a file of the cache and sends the file's path as
 * "share_track" (the screen offers it through the share chooser); the progress flag is set while it
 * runs. With no loaded track nothing happens.
 */
fun TracksViewModel.shareTrack() {
    val loaded = track.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
        setFlag(true)
        val file = File(KoinJavaComponent.get<Context>(Context::class.java).cacheDir, loaded.gpxFileName(false))
        val result = exportTrack(loaded, Uri.fromFile(file))
        events.send(ShowOperationResult(if (result is Success<*>) Success(file.path) else result, "share_track"))
        setFlag(false)
    }
}

private suspend fun exportTrack(loaded: TrackWithPoints, uri: Uri): AppEventBase =
    KoinJavaComponent.get<GpxCodec>(GpxCodec::class.java)
        .exportTrack(uri, loaded.track, FlowTask { loaded.points.forEach { emit(it) } })

/**
 * Stores the edited name, colour and visibility of the loaded track (TrackSyncLambda, on IO) and
 * sends [tag], the screen's follow-up step; a blank name becomes [creator] with the track's id.
 */
fun TracksViewModel.saveTrack(name: String, color: String, tag: String, visible: Boolean, creator: String) {
    viewModelScope.launch(Dispatchers.IO, block = TrackSyncLambda(this, name, color, visible, tag, creator))
}
