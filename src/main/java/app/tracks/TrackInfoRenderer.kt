package app.tracks

import app.map.overlay2.MapColor
import app.models.TrackWithPoints
import app.map.MapController
import trackdraw.TrackObjects
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.tracks.TrackFragment

/** Collects the selected track and shows it on the map or in the track info panel. */
class TrackInfoRenderer(
    private val fragment: TrackFragment,
    private val mode: Int
) : FlowCollector<TrackWithPoints?> {

    /**
     * A null track is ignored. The track's line is refreshed on every emission, but the camera is
     * fitted to the track's bounds only while initialFlag is set.
     */
    suspend fun renderTrack(track: TrackWithPoints?) {
        track ?: return
        TrackObjects.create(track).forEach { (fragment.mapView as MapController<*>?)?.updateElement(it, true) }
        if (!fragment.initialFlag) return
        val presenter = fragment.viewModel
        val source = presenter.repository.dataSource.getTrackBounds(presenter.argTrackId)
        (fragment.mapView as MapController<*>?)?.applyEvent(source, 72)
        // Cleared so later emissions only refresh the line.
        fragment.initialFlag = false
    }
    /**
     * Mode 0 draws on the map. Any other mode fills the info panel.
     */
    override suspend fun emit(value: TrackWithPoints?) {
        when (mode) {
            0 -> {
                renderTrack(value)
            }
            else -> {
                val track = value ?: return
                val t = track.track
                // This throws if the view binding was cleared while collection is still running.
                val binding = fragment.binding!!
                binding.tvTrackCreationDate.setText(fragment.dateFormat.format(t.creationDate))
                // Multiplying by 3.6 converts m/s to km/h, so 10 m/s shows as 36.
                binding.tvTrackAvgSpeed.setText(fragment.getString(R.string.speed, t.averageSpeed * 3.6f))
                // Metres become kilometres, so 2500 shows as 2.5.
                binding.tvTrackDistance.setText(fragment.getString(R.string.distance_km, t.distance.toFloat() / 1000f))
                binding.tvTrackMaxSpeed.setText(fragment.getString(R.string.speed, t.maxSpeed * 3.6f))
                binding.tvTrackDuration.setText(ViewUtils.formatDuration(t.duration))
                binding.nameField.setText(t.name)
                binding.switchView.setChecked(t.isVisible)
                val color = t.color
                val paint = MapColor.parse(color)
                binding.chipGroup.checkedColor = paint
                binding.chipGroup.setOnCheckedChangeListener(TrackDeleteDialogHandler(fragment, 1) as (MapColor) -> Unit)
            }
        }
    }
}
