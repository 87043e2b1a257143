/*
 * Holds the track sheet's root and ten views exactly as a caller passes them: four action buttons
 * and six text views. There is no inflate or bind here, so whoever constructs it must pass views
 * from the matching layout.
 */
package ru.obtavia.app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of layout/dialog_track_details, the track sheet on the map (TrackDetailsBindingInflater binds it).
 */
class DialogTrackDetailsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnDeleteTrack: MaterialButton,
    @JvmField val btnEditTrack: MaterialButton,
    @JvmField val btnHideTrack: MaterialButton,
    @JvmField val btnShareTrack: MaterialButton,
    @JvmField val tvTrackAvgSpeed: MaterialTextView,
    @JvmField val tvTrackCreationDate: MaterialTextView,
    @JvmField val tvTrackDistance: MaterialTextView,
    @JvmField val tvTrackDuration: MaterialTextView,
    @JvmField val tvTrackMaxSpeed: MaterialTextView,
    @JvmField val tvTrackName: MaterialTextView,
) : ViewBinding {

    /**
     * Returns root widened to View, so callers that need ConstraintLayout methods read the root
     * field instead.
     */
    override fun getRoot(): View = root
}
