package app.binding

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.check.FlowTask
import app.gpx.GpxCodec
import app.models.Success
import app.models.TrackWithPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import java.io.File

/**
 * The track sheet's share button (formerly ClickDispatcher kind 2): in the view's scope the sheet's
 * track is written as GPX to a cache file and offered through the share chooser, launched with the
 * sheet's activityLauncher (whose result stores the track again, TrackSharedTask). With no track
 * loaded, or when the export fails, nothing is shown.
 */
class TrackShareClickListener(private val fragment: TrackActionsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { share() }
    }

    private suspend fun share() {
        val track = fragment.stateHolder.value.regionState.value as TrackWithPoints? ?: return
        val context = fragment.requireContext()
        val file = File(context.cacheDir, track.gpxFileName(false))
        val result = withContext(Dispatchers.IO) {
            KoinJavaComponent.get<GpxCodec>(GpxCodec::class.java)
                .exportTrack(Uri.fromFile(file), track.track, FlowTask { track.points.forEach { emit(it) } })
        }
        if (result !is Success<*>) return
        // The authority is the one the track screen shares its files with.
        val shareUri = FileProvider.getUriForFile(context, fragment.getString(R.string.file_provider_authority, "ru.obtavia"), file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = context.contentResolver.getType(shareUri)
            putExtra(Intent.EXTRA_STREAM, shareUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.activityLauncher.launch(Intent.createChooser(intent, null))
    }
}
