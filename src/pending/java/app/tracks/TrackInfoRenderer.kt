package app.tracks

import app.map.overlay2.MapColor
import app.models.TrackWithPoints
import app.routes.TrackDrawables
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
     * A null track is ignored. The drawable is refreshed on every emission, but the source removal
     * and event run only while initialFlag is set.
     */
    suspend fun renderTrack(track: TrackWithPoints?) {
        track ?: return
        fragment.mapView?.updateElement(TrackDrawables.getTintedDrawable(track))
        if (!fragment.initialFlag) return
        val presenter = fragment.presenter()
        val source = presenter.repository.dataSource.removeSource(presenter.gpxFileName)
        fragment.mapView?.applyEvent(source, 72)
        // Cleared so later emissions only refresh the drawable.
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
                binding.events.setText(fragment.dateFormat.format(t.creationDate))
                // Multiplying by 3.6 converts m/s to km/h, so 10 m/s shows as 36.
                binding.speed.setText(fragment.getString(R.string.speed, t.averageSpeed * 3.6f))
                // Metres become kilometres, so 2500 shows as 2.5.
                binding.distance.setText(fragment.getString(R.string.distance_km, t.distance.toFloat() / 1000f))
                binding.maxSpeed.setText(fragment.getString(R.string.speed, t.maxSpeed * 3.6f))
                binding.duration.setText(ViewUtils.formatDuration(t.duration))
                binding.name.setText(t.name)
                binding.visible.setChecked(t.isVisible)
                val color = t.color
                val paint = MapColor.parse(color)
                binding.colorPicker.setCheckedColor(paint)
                binding.colorPicker.setOnCheckedChangeListener(TrackFragmentListener(fragment, 1))
            }
        }
    }
}
