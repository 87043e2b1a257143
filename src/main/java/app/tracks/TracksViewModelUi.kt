package app.tracks

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.check.FlowTask
import app.gpx.GpxCodec
import app.models.TrackWithPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The loaded track with its points; null until it is loaded. */
@Suppress("UNCHECKED_CAST")
val TracksViewModel.track: StateFlow<TrackWithPoints?>
    get() = trackState as StateFlow<TrackWithPoints?>

@Suppress("UNCHECKED_CAST")
private fun TracksViewModel.launchBlock(context: CoroutineContext, block: DeleteTrackLambda) {
    viewModelScope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
}

/** Deletes the track of argTrackId (DeleteTrackLambda kind 1). */
fun TracksViewModel.deleteTrack() = launchBlock(EmptyCoroutineContext, DeleteTrackLambda(this, null, 1))

/** Stores the current track once the share chooser returns (DeleteTrackLambda kind 0, on IO). */
fun TracksViewModel.onTrackShared() = launchBlock(Dispatchers.IO, DeleteTrackLambda(this, null, 0))

/**
 * Writes the loaded track as GPX into [uri] and sends the outcome to events; the progress flag is
 * set while it runs. With no loaded track nothing happens.
 */
fun TracksViewModel.exportToFile(uri: Uri) {
    val loaded = track.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
        setFlag(true)
        val codec = KoinJavaComponent.get<GpxCodec>(GpxCodec::class.java)
        val result = codec.exportTrack(uri, loaded.track, FlowTask { loaded.points.forEach { emit(it) } })
        events.trySend(result)
        setFlag(false)
    }
}

/**
 * Puts the edited name, colour and visibility into the loaded track and stores it (DeleteTrackLambda
 * kind 0, on IO). [tag] names the screen's follow-up step and [creator] the GPX creator; neither is
 * used by the store itself.
 */
fun TracksViewModel.saveTrack(name: String, color: String, tag: String, visible: Boolean, creator: String) {
    val loaded = track.value ?: return
    trackState.value = TrackWithPoints(loaded.track.copy(name = name, color = color, isVisible = visible), loaded.points)
    launchBlock(Dispatchers.IO, DeleteTrackLambda(this, null, 0))
}
