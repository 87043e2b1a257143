/*
 * Gives code typed references to the coordinates converter dialog's views, so callers need no
 * lookups of their own. bind looks up each of the 25 child views by id and throws
 * NullPointerException naming the first id it cannot find, and the inflate overloads inflate the
 * layout and then call bind. After the constructor, a second set of fields gives other names. Some
 * of these are the same view objects as constructor parameters; others are found again by id on
 * the root, so building the binding can still fail on those after bind's own checks pass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/**
 * View binding of layout/dialog_coordinates_converter, the coordinates converter dialog
 * (CoordinatesConverterDialog): the converted value and its actions, the format panel, and the
 * latitude and longitude fields.
 */
class CoordinatesConverterBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val valueInput: TextInputEditText,
    @JvmField val clearButton: MaterialButton,
    @JvmField val copyButton: MaterialButton,
    @JvmField val shareButton: MaterialButton,
    @JvmField val pasteButton: MaterialButton,
    @JvmField val inputContainer: LinearLayout,
    @JvmField val datumText: MaterialTextView,
    @JvmField val toggleButton: MaterialButton,
    @JvmField val formatDegreesButton: MaterialButton,
    @JvmField val formatDegreesMinutesButton: MaterialButton,
    @JvmField val formatDmsButton: MaterialButton,
    @JvmField val swapButton: MaterialButton,
    @JvmField val helperText: MaterialTextView,
    @JvmField val latHintLabel: MaterialTextView,
    @JvmField val latHemisphereButton: MaterialButton,
    @JvmField val latDegreesInput: TextInputEditText,
    @JvmField val latMinutesInput: TextInputEditText,
    @JvmField val latSecondsInput: TextInputEditText,
    @JvmField val latDirectionLabel: MaterialTextView,
    @JvmField val lonHintLabel: MaterialTextView,
    @JvmField val lonHemisphereButton: MaterialButton,
    @JvmField val lonDegreesInput: TextInputEditText,
    @JvmField val lonMinutesInput: TextInputEditText,
    @JvmField val lonSecondsInput: TextInputEditText,
    @JvmField val lonDirectionLabel: MaterialTextView,
) : ViewBinding {

    /**
     * Returns the ConstraintLayout as a plain View, as the ViewBinding contract asks.
     */
    override fun getRoot(): View = root

    // The names the converter's glue (DialogUiUpdater, CoordinatesConverterClickListener) gives the
    // views above, and the views only it reads: the hemisphere buttons, the minute and second marks,
    // close and save.
    @JvmField val coordinatesLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.coordinates_layout)!!
    /**
     * These fields hold the same view objects as the constructor parameters, not copies, so a
     * change made under either name reaches one view.
     */
    @JvmField val formatTitle: MaterialTextView = datumText
    @JvmField val latitudeDegreesInput: TextInputEditText = latDegreesInput
    @JvmField val longitudeDegreesInput: TextInputEditText = lonDegreesInput
    @JvmField val latitudeMinutesInput: TextInputEditText = latMinutesInput
    @JvmField val longitudeMinutesInput: TextInputEditText = lonMinutesInput
    @JvmField val latitudeSecondsInput: TextInputEditText = latSecondsInput
    @JvmField val longitudeSecondsInput: TextInputEditText = lonSecondsInput
    /**
     * These lookups run inside the constructor on every build, bind included. If one of these ids
     * is missing, !! throws a bare NullPointerException without the id-naming message bind gives.
     */
    @JvmField val latitudeMinutesLabel: MaterialTextView = root.findViewById<MaterialTextView>(R.id.tv_minute_latitude)!!
    @JvmField val longitudeMinutesLabel: MaterialTextView = root.findViewById<MaterialTextView>(R.id.tv_minute_longitude)!!
    @JvmField val latitudeSecondsLabel: MaterialTextView = root.findViewById<MaterialTextView>(R.id.tv_second_latitude)!!
    @JvmField val longitudeSecondsLabel: MaterialTextView = root.findViewById<MaterialTextView>(R.id.tv_second_longitude)!!
    /**
     * The hemisphere buttons are looked up by ids other than lat_hemisphere_button and
     * lon_hemisphere_button, so they are separate lookups from the constructor's hemisphere
     * fields.
     */
    @JvmField val northButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_northern_latitude)!!
    @JvmField val southButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_southern_latitude)!!
    @JvmField val eastButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_eastern_longitude)!!
    @JvmField val westButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_western_longitude)!!
    /**
     * Save and close come only from these findViewById calls and are not checked by bind.
     */
    @JvmField val saveButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_save)!!
    @JvmField val closeButton: MaterialButton = root.findViewById<MaterialButton>(R.id.btn_close)!!

    companion object {
        /**
         * With no parent, the inflater has no container to resolve the root's layout_* attributes
         * against.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CoordinatesConverterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoordinatesConverterBinding {
            // attachToRoot is always false here so that inflate returns the layout's own root,
            // which bind needs. Passing true would return the parent instead.
            val root = inflater.inflate(R.layout.dialog_coordinates_converter, parent, false)
            // The view is attached only after inflation. When attachToParent is true, parent must
            // not be null, or !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(root: View): CoordinatesConverterBinding {
            // The error message names the id by its resource name, so a layout that has lost, say,
            // value_input points straight at that entry.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Kotlin evaluates these arguments in order, so the first missing id in this list is
            // the one reported. A root that is not a ConstraintLayout fails the cast with
            // ClassCastException before any lookup runs.
            return CoordinatesConverterBinding(
                root as ConstraintLayout,
                find(R.id.value_input),
                find(R.id.clear_button),
                find(R.id.copy_button),
                find(R.id.share_button),
                find(R.id.paste_button),
                find(R.id.input_container),
                find(R.id.datum_text),
                find(R.id.toggle_button),
                find(R.id.format_degrees_button),
                find(R.id.format_degrees_minutes_button),
                find(R.id.format_dms_button),
                find(R.id.swap_button),
                find(R.id.helper_text),
                find(R.id.lat_hint_label),
                find(R.id.lat_hemisphere_button),
                find(R.id.lat_degrees_input),
                find(R.id.lat_minutes_input),
                find(R.id.lat_seconds_input),
                find(R.id.lat_direction_label),
                find(R.id.lon_hint_label),
                find(R.id.lon_hemisphere_button),
                find(R.id.lon_degrees_input),
                find(R.id.lon_minutes_input),
                find(R.id.lon_seconds_input),
                find(R.id.lon_direction_label),
            )
        }
    }
}
