/*
 * Builds a FragmentTrackBinding from the fragment_track layout. The INFLATER function inflates the
 * layout and attaches it if asked. It then looks up each required child by id, one after another,
 * and the first one not found ends the process through missing, which throws with the resource
 * name. The binding is built from the root and some of the found views only when every lookup
 * succeeds.
 */
package app.tracks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentTrackBinding
import ru.obtavia.R
import ru.obtavia.app.ui.view.ColorPickerView

/**
 * Inflater для [FragmentTrackBinding].
 * Бросает исключение, если в разметке нет обязательного view.
 */
class FragmentTrackBindingInflater {
    /**
     * Holds the inflater as a function value, so it can be passed wherever a (LayoutInflater,
     * ViewGroup?, Boolean) factory is expected.
     */
    companion object {
        /**
         * The layout is inflated with attachToRoot false and added by hand afterwards. This way
         * the returned view is always the inflated layout itself, never the parent.
         */
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrackBinding = inflater@{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
            val view = inflater.inflate(R.layout.fragment_track, parent, false)
            // If attachToParent is true and parent is null, this line throws NullPointerException.
            // If attachToParent is false, parent only supplies layout params during inflation.
            if (attachToParent) parent!!.addView(view)

            // ViewBindings.findChildViewById searches the root's children and their subtrees, but
            // not the root itself. It returns null when nothing matches. The lookups run in this
            // fixed order, so when avg_speed and btn_back are both missing, the exception names
            // avg_speed.
            val avg_speed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.avg_speed)
            if (avg_speed == null) return@inflater missing(view, R.id.avg_speed)

            val btn_back = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_back)
            if (btn_back == null) return@inflater missing(view, R.id.btn_back)

            val btn_delete_track = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_delete_track)
            if (btn_delete_track == null) return@inflater missing(view, R.id.btn_delete_track)

            val btn_export_track = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_export_track)
            if (btn_export_track == null) return@inflater missing(view, R.id.btn_export_track)

            val btn_save_track = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_save_track)
            if (btn_save_track == null) return@inflater missing(view, R.id.btn_save_track)

            val btn_track_share = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_track_share)
            if (btn_track_share == null) return@inflater missing(view, R.id.btn_track_share)

            val cg_icon_color_picker = ViewBindings.findChildViewById<ColorPickerView>(view, R.id.cg_icon_color_picker)
            if (cg_icon_color_picker == null) return@inflater missing(view, R.id.cg_icon_color_picker)

            val creation_date = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.creation_date)
            if (creation_date == null) return@inflater missing(view, R.id.creation_date)

            val distance = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.distance)
            if (distance == null) return@inflater missing(view, R.id.distance)

            val duration = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.duration)
            if (duration == null) return@inflater missing(view, R.id.duration)

            // frameLayout and mapContainer must be present, but like several other views checked
            // here they are not passed to the binding. A missing one still stops inflation.
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout)
            if (frameLayout == null) return@inflater missing(view, R.id.frameLayout)

            val mapContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.mapContainer)
            if (mapContainer == null) return@inflater missing(view, R.id.mapContainer)

            val max_speed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.max_speed)
            if (max_speed == null) return@inflater missing(view, R.id.max_speed)

            val track_name = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.track_name)
            if (track_name == null) return@inflater missing(view, R.id.track_name)

            val track_name_input = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.track_name_input)
            if (track_name_input == null) return@inflater missing(view, R.id.track_name_input)

            val tv_icon_color = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_icon_color)
            if (tv_icon_color == null) return@inflater missing(view, R.id.tv_icon_color)

            val tv_track_avg_speed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_track_avg_speed)
            if (tv_track_avg_speed == null) return@inflater missing(view, R.id.tv_track_avg_speed)

            val tv_track_creation_date = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_track_creation_date)
            if (tv_track_creation_date == null) return@inflater missing(view, R.id.tv_track_creation_date)

            val tv_track_distance = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_track_distance)
            if (tv_track_distance == null) return@inflater missing(view, R.id.tv_track_distance)

            val tv_track_duration = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_track_duration)
            if (tv_track_duration == null) return@inflater missing(view, R.id.tv_track_duration)

            val tv_track_max_speed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_track_max_speed)
            if (tv_track_max_speed == null) return@inflater missing(view, R.id.tv_track_max_speed)

            val visibility_switch = ViewBindings.findChildViewById<Switch>(view, R.id.visibility_switch)
            if (visibility_switch == null) return@inflater missing(view, R.id.visibility_switch)

            val visible_label = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.visible_label)
            if (visible_label == null) return@inflater missing(view, R.id.visible_label)

            // The cast throws ClassCastException if the layout's top-level element is not a
            // LinearLayout. The constructor takes the root and thirteen of the found views by
            // position. Reordering these arguments would silently swap views of the same type,
            // such as the five MaterialButtons.
            return@inflater FragmentTrackBinding(
                view as LinearLayout,
                btn_back,
                btn_delete_track,
                btn_export_track,
                btn_save_track,
                btn_track_share,
                cg_icon_color_picker,
                track_name_input,
                tv_track_avg_speed,
                tv_track_creation_date,
                tv_track_distance,
                tv_track_duration,
                tv_track_max_speed,
                visibility_switch,
            )
        }

        /**
         * It returns Nothing, so each call can stand in a return@inflater of the binding type, and
         * it always throws.
         */
        private fun missing(view: View, id: Int): Nothing {
            // getResourceName turns the int id into its full resource name for the message. If the
            // id is not in the resources, it throws Resources.NotFoundException instead.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
    }
}
