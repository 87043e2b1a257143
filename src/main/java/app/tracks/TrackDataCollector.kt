package app.tracks

import app.binding.TrackShareClickListener
import app.binding.TrackActionsClickListener
import app.models.TrackWithPoints
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogTrackDetailsBinding
import ru.obtavia.app.map.dialogs.TrackActionsFragment

/**
 * The track details sheet's view of its track (formerly ReferenceAdapter kind 2): each emitted
 * track fills the sheet; a null track leaves every view as it was.
 */
class TrackDataCollector(private val fragment: TrackActionsFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val trackWithPoints = value as TrackWithPoints? ?: return
        val track = trackWithPoints.track
        val binding = fragment.binding as DialogTrackDetailsBinding
        binding.tvTrackName.text = track.name
        // The date is placed in the device's default zone: day, month name, year, " г. ", hours:minutes.
        val date = Instant.fromEpochMilliseconds(track.creationDate.time).toLocalDateTime(TimeZone.currentSystemDefault())
        binding.tvTrackCreationDate.text = dateFormat.format(date)
        // Speeds go from metres per second to kilometres per hour, the distance from metres to km.
        binding.tvTrackAvgSpeed.text = fragment.getString(R.string.speed, track.averageSpeed * 3.6f)
        binding.tvTrackDistance.text = fragment.getString(R.string.distance_km, track.distance / 1000.0f)
        binding.tvTrackMaxSpeed.text = fragment.getString(R.string.speed, track.maxSpeed * 3.6f)
        binding.tvTrackDuration.text = ViewUtils.formatDuration(track.duration)
        // A live (still recording) track gets all four actions disabled; the listeners are attached either way.
        val isEnabled = !track.isLive
        binding.btnShareTrack.isEnabled = isEnabled
        binding.btnHideTrack.isEnabled = isEnabled
        binding.btnEditTrack.isEnabled = isEnabled
        binding.btnDeleteTrack.isEnabled = isEnabled
        binding.btnShareTrack.setOnClickListener(TrackShareClickListener(fragment))
        binding.btnHideTrack.setOnClickListener(TrackActionsClickListener(fragment, trackWithPoints, 0))
        binding.btnEditTrack.setOnClickListener(TrackActionsClickListener(fragment, trackWithPoints, 1))
        binding.btnDeleteTrack.setOnClickListener(TrackActionsClickListener(fragment, trackWithPoints, 2))
    }

    private companion object {
        val dateFormat = LocalDateTime.Format {
            dayOfMonth()
            char(' ')
            monthName(MonthNames(TrackActionsFragment.monthNames))
            char(' ')
            year()
            chars(" \u0433. ")
            hour()
            char(':')
            minute()
        }
    }
}
