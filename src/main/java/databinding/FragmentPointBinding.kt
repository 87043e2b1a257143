/*
 * Builds a binding for the point screen in two stages. The inflater passes in the views that make
 * up the constructor's fields. Then, while the object is being built, every other view is looked
 * up from the root by id. Many later fields are second names for views already held, so writing
 * through either name changes the same view. The three mutable properties turn screen state into
 * view state: the name and city errors go to the input layouts' error text, and the coordinate
 * type goes to the coordinate panel's activated flag. inflate hands the whole job to
 * PointBindingInflater.BINDING_INFLATER.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.point.ui.PointBindingInflater
import app.spay.FolderItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.app.ui.view.ColorPickerView
import ru.obtavia.app.ui.view.IconPickerView
import ru.obtavia.app.ui.view.PhotoPickerWidget
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.point.PointCoordinateType
import ru.obtavia.app.ui.view.PointMapView

/**
 * View binding of layout/fragment_point, the screen that makes or edits a point: where its
 * coordinate comes from (my location, the map's centre, typed in), its name, description, icon,
 * colour, photo and folder. app.point.ui.PointBindingInflater looks the views up.
 */
class FragmentPointBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnBack: MaterialButton,
    @JvmField val btnCoordinatesConverter: MaterialButton,
    @JvmField val btnCopyCustomCoordinates: MaterialButton,
    @JvmField val btnCopyMapCenterCoordinates: MaterialButton,
    @JvmField val btnCopyMyLocationCoordinates: MaterialButton,
    @JvmField val btnDeletePoint: MaterialButton,
    @JvmField val btnSavePoint: MaterialButton,
    @JvmField val btnSharePoint: MaterialButton,
    @JvmField val btnShowHide: ImageView,
    @JvmField val cgIconColorPicker: ColorPickerView,
    @JvmField val cgIconPicker: IconPickerView,
    @JvmField val customCoordinatesLayout: LinearLayout,
    @JvmField val customCoordinatesRadioButton: RadioButton,
    @JvmField val foldersRecyclerView: RecyclerView,
    @JvmField val mapCenterCoordinatesLayout: LinearLayout,
    @JvmField val mapCenterCoordinatesRadioButton: RadioButton,
    @JvmField val myLocationCoordinatesLayout: LinearLayout,
    @JvmField val myLocationCoordinatesRadioButton: RadioButton,
    @JvmField val noFolder: FolderItemBinding,
    @JvmField val pointDescriptionInput: TextInputEditText,
    @JvmField val pointImage: PhotoPickerWidget,
    @JvmField val pointNameInput: TextInputEditText,
    @JvmField val rgCoordinatePicker: RadioGroup,
    @JvmField val selectFolder: Group,
    @JvmField val selectFolderLayout: ConstraintLayout,
    @JvmField val selectedFolder: FolderItemBinding,
    @JvmField val tvCustomCoordinates: MaterialTextView,
    @JvmField val tvMapCenterCoordinates: MaterialTextView,
    @JvmField val tvMyLocationCoordinates: MaterialTextView,
    @JvmField val tvPointCreationDate: MaterialTextView,
) : ViewBinding {

    // Returns the same LinearLayout that all the lookups below search, so those ids must belong to
    // that inflated tree.
    override fun getRoot(): View = root

    // The typed-in form's views (looked up once, from the inflated root), and the names the point
    // screen's classes give the views above.
    @JvmField val pointFragmentToolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.point_fragment_toolbar)!!
    // These initializers run once, in the order they are declared, after the constructor fields
    // are set. Each !! turns an id missing from the root into a NullPointerException, so the
    // binding is never built half-filled.
    @JvmField val pointScrollView: View = root.findViewById<View>(R.id.point_scroll_view)!!
    @JvmField val pointShimmerGroup: FrameLayout = root.findViewById<FrameLayout>(R.id.point_shimmer_group)!!
    @JvmField val pointMap: PointMapView = root.findViewById<PointMapView>(R.id.point_map)!!
    @JvmField val pointCoordinatePanel: LinearLayout = root.findViewById<LinearLayout>(R.id.point_coordinate_panel)!!
    @JvmField val pointEnteredCoordinatePanel: LinearLayout = root.findViewById<LinearLayout>(R.id.point_entered_coordinate_panel)!!
    @JvmField val pointEnteredCoordinateTextView: MaterialTextView = root.findViewById<MaterialTextView>(R.id.point_entered_coordinate_text_view)!!
    @JvmField val pointCoordinatesDetailsToggle: ImageView = root.findViewById<ImageView>(R.id.point_coordinates_details_toggle)!!
    // Wraps the found row in a ViewBinding whose getRoot returns it. This lookup has no !!, so an
    // absent row fails only when getRoot is called, at the cast of null to View.
    @JvmField val enteredCoordinatePairInfoItem: ViewBinding =
        root.findViewById<ConstraintLayout>(R.id.entered_coordinate_pair_info_item).let { item -> ViewBinding { item as View } }
    // The three texts below show the same coordinate in three notations: decimal degrees,
    // degrees-minutes, and degrees-minutes-seconds.
    @JvmField val decimalDegreesText: MaterialTextView = root.findViewById<MaterialTextView>(R.id.decimal_degrees_text)!!
    @JvmField val degreesMinutesText: MaterialTextView = root.findViewById<MaterialTextView>(R.id.degrees_minutes_text)!!
    @JvmField val degreesMinutesSecondsText: MaterialTextView = root.findViewById<MaterialTextView>(R.id.degrees_minutes_seconds_text)!!
    // The layout and the edit text inside it are held apart: the layout carries the hint and
    // error, the edit text carries the typed value.
    @JvmField val pointFragmentLatitudeEditInputLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.point_fragment_latitude_edit_input_layout)!!
    @JvmField val pointFragmentLatitudeEditText: EditText = root.findViewById<EditText>(R.id.point_fragment_latitude_edit_text)!!
    // The same latitude and longitude fields under the names the point screen types them through.
    @JvmField val pointLatitudeEditText: EditText = pointFragmentLatitudeEditText
    // Same pairing as latitude, a layout for error and hint and an edit text for the typed value;
    // pointLongitudeEditText below is the very same object.
    @JvmField val pointFragmentLongitudeEditInputLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.point_fragment_longitude_edit_input_layout)!!
    @JvmField val pointFragmentLongitudeEditText: EditText = root.findViewById<EditText>(R.id.point_fragment_longitude_edit_text)!!
    @JvmField val pointLongitudeEditText: EditText = pointFragmentLongitudeEditText
    // pointNameError reads and writes this layout's error, so the name field's own edit text is
    // reached through pointNameInput instead.
    @JvmField val pointFragmentNameEditInputLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.point_fragment_name_edit_input_layout)!!
    @JvmField val pointInputSecondaryInfoGroup: LinearLayout = root.findViewById<LinearLayout>(R.id.point_input_secondary_info_group)!!
    // Backs pointCityError; the typed city itself is read from pointCityEditText.
    @JvmField val pointFragmentCityEditInputLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.point_fragment_city_edit_input_layout)!!
    @JvmField val pointCityEditText: EditText = root.findViewById<EditText>(R.id.point_city_edit_text)!!
    @JvmField val pointHolderPlaceholder: FrameLayout = root.findViewById<FrameLayout>(R.id.point_holder_placeholder)!!
    @JvmField val holder: MaterialTextView = root.findViewById<MaterialTextView>(R.id.point_holder)!!
    // Wraps the Flow helper in its own binding, so callers reach it as pointActionButtons.root.
    @JvmField val pointActionButtons: PointActionButtonsBinding = PointActionButtonsBinding(root.findViewById<Flow>(R.id.point_action_buttons)!!)
    @JvmField val pointAimButton: MaterialButton = root.findViewById<MaterialButton>(R.id.point_aim_button)!!
    @JvmField val pointDeleteButton: MaterialButton = root.findViewById<MaterialButton>(R.id.point_delete_button)!!
    @JvmField val pointImportEditDropdown: MaterialButton = root.findViewById<MaterialButton>(R.id.point_import_edit_dropdown)!!
    @JvmField val pointImportEditDirectly: MaterialButton = root.findViewById<MaterialButton>(R.id.point_import_edit_directly)!!
    @JvmField val pointImportEditMap: MaterialButton = root.findViewById<MaterialButton>(R.id.point_import_edit_map)!!
    @JvmField val pointMainActionsGroup: LinearLayout = root.findViewById<LinearLayout>(R.id.point_main_actions_group)!!
    @JvmField val pointCloseButton: MaterialButton = root.findViewById<MaterialButton>(R.id.point_close_button)!!
    @JvmField val pointImportEditCancel: MaterialButton = root.findViewById<MaterialButton>(R.id.point_import_edit_cancel)!!
    @JvmField val pointImportEditConfirm: MaterialButton = root.findViewById<MaterialButton>(R.id.point_import_edit_confirm)!!
    // From here each field is a second name for a constructor view, not a new lookup. For example,
    // checking customRadio also checks customCoordinatesRadioButton, because both refer to one
    // RadioButton.
    @JvmField val pointCoordinateTypeRadio: RadioGroup = rgCoordinatePicker
    @JvmField val currentLocationRadio: RadioButton = myLocationCoordinatesRadioButton
    @JvmField val centerScreenRadio: RadioButton = mapCenterCoordinatesRadioButton
    @JvmField val customRadio: RadioButton = customCoordinatesRadioButton
    // The same PhotoPickerWidget as pointImage.
    @JvmField val pointPhotoPickerWidget: PhotoPickerWidget = pointImage
    // The point screen wires these two to PointFragmentCallback kinds 1 (an IconType) and 3 (a
    // MapColor): they are the icon and the colour pickers.
    @JvmField val pointRemoveFromClusterSwitch: IconPickerView = cgIconPicker
    @JvmField val pointPrivacySwitch: ColorPickerView = cgIconColorPicker

    /** The name field's error text, shown under the name input. */
    var pointNameError: String?
        get() = pointFragmentNameEditInputLayout.error?.toString()
        set(value) { pointFragmentNameEditInputLayout.error = value }

    /** The city field's error text, shown under the city input. */
    var pointCityError: String?
        get() = pointFragmentCityEditInputLayout.error?.toString()
        set(value) { pointFragmentCityEditInputLayout.error = value }

    /** Whether the typed coordinate is valid; an invalid one marks the coordinate panel. */
    var pointCoordinateType: PointCoordinateType = PointCoordinateType.VALID
        set(value) {
            // Stores the value before touching the view, so the getter always returns the last
            // value assigned.
            field = value
            // Only ERROR activates the panel; assigning VALID afterwards clears it again. The
            // initial VALID does not run this setter, so until the first assignment the panel
            // keeps whatever activated state the layout gave it.
            pointCoordinatePanel.isActivated = value == PointCoordinateType.ERROR
        }

    // The binding has no bind(view) method here; building one goes only through the delegated
    // inflater.
    companion object {
        /**
         * The !! turns a null from PointBindingInflater.BINDING_INFLATER into a
         * NullPointerException, so callers always get a binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPointBinding =
            PointBindingInflater.BINDING_INFLATER(inflater, parent, attachToParent)!!
    }
}
