/*
 * Inflates the point-editing fragment layout and builds a FragmentPointBinding from it, as a
 * function object that takes an inflater, an optional parent and an attach flag. The companion
 * holds the one shared instance. Its constructor arguments only describe the referenced inflate
 * function, and invoke does all the work. invoke inflates the layout and attaches it to the parent
 * if asked. It then looks up every required view by id in a fixed sequence and fails fast on the
 * first one that is absent or of the wrong type. Two folder items are wrapped through
 * FolderItemBinding.bindFolderItem, and all collected views are passed by position to the
 * FragmentPointBinding constructor.
 */
package app.point.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentPointBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import app.spay.FolderItemBinding
import ru.obtavia.R
import ru.obtavia.app.ui.view.ColorPickerView
import ru.obtavia.app.ui.view.IconPickerView
import ru.obtavia.app.ui.view.PhotoPickerWidget

/**
 * The function-type supertype lets this object be passed wherever a (LayoutInflater, ViewGroup?,
 * Boolean) inflater is expected; invoke narrows the declared Any? result to FragmentPointBinding?.
 */
class PointBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {

    companion object {
        @JvmField
        val BINDING_INFLATER: PointBindingInflater = PointBindingInflater(
            3,
            FragmentPointBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/FragmentPointBinding;",
            0
        )
    }

    /**
     * Returns a populated binding or throws on the first view that is missing or mistyped.
     * viewGroup may be null only when attachToParent is false.
     */
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentPointBinding? {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // while a non-null parent still supplies layout params. Attaching is done by hand below,
        // so rootView always refers to the layout root.
        val rootView: View = layoutInflater.inflate(R.layout.fragment_point, viewGroup, false)
        if (attachToParent) {
            // The !! means attachToParent = true with a null parent throws NullPointerException.
            // Attaching happens before any lookup, so if a later lookup throws, the inflated view
            // has already been added to viewGroup.
            viewGroup!!.addView(rootView)
        }

        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and returns null when no descendant carries the id, which is what triggers the throws
        // below.
        fun findViewOrNull(id: Int): View? = ViewBindings.findChildViewById(rootView, id)

        // Every lookup below follows this pattern. A null result throws NullPointerException with
        // the resource name of the id. A view of another type is not null, so the cast throws
        // ClassCastException instead.
        val btnBack = findViewOrNull(R.id.btn_back) as MaterialButton? ?: run {
            // Example: if the layout lacks btn_back, the message is "Missing required view with
            // ID: " followed by getResourceName's package:id/btn_back form, so the id is named
            // even though no view was found.
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_back)}")
            return null
        }

        // Lookups run in this fixed order, so when several views are missing only the first one
        // reached is reported.
        val btnCoordinatesConverter = findViewOrNull(R.id.btn_coordinates_converter) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_coordinates_converter)}")
            return null
        }

        val btnCopyCustomCoordinates = findViewOrNull(R.id.btn_copy_custom_coordinates) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_copy_custom_coordinates)}")
            return null
        }

        val btnCopyMapCenterCoordinates = findViewOrNull(R.id.btn_copy_map_center_coordinates) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_copy_map_center_coordinates)}")
            return null
        }

        val btnCopyMyLocationCoordinates = findViewOrNull(R.id.btn_copy_my_location_coordinates) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_copy_my_location_coordinates)}")
            return null
        }

        val btnDeletePoint = findViewOrNull(R.id.btn_delete_point) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_delete_point)}")
            return null
        }

        val btnSavePoint = findViewOrNull(R.id.btn_save_point) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_save_point)}")
            return null
        }

        val btnSharePoint = findViewOrNull(R.id.btn_share_point) as MaterialButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_share_point)}")
            return null
        }

        // Unlike the other buttons, btn_show_hide is cast to ImageView, so the layout may use
        // ImageView or any subclass for it; a view outside that hierarchy there fails the cast.
        val btnShowHide = findViewOrNull(R.id.btn_show_hide) as ImageView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_show_hide)}")
            return null
        }

        // These casts need the exact custom picker class or a subclass, so replacing either view
        // in the layout with another class throws ClassCastException here.
        val cgIconColorPicker = findViewOrNull(R.id.cg_icon_color_picker) as ColorPickerView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cg_icon_color_picker)}")
            return null
        }

        val cgIconPicker = findViewOrNull(R.id.cg_icon_picker) as IconPickerView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cg_icon_picker)}")
            return null
        }

        val customCoordinatesLayout = findViewOrNull(R.id.custom_coordinates_layout) as LinearLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.custom_coordinates_layout)}")
            return null
        }

        // Each of the three radio buttons and its coordinate layout is looked up on its own, apart
        // from rgCoordinatePicker, and the binding keeps each one as a separate field.
        val customCoordinatesRadioButton = findViewOrNull(R.id.custom_coordinates_radio_button) as RadioButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.custom_coordinates_radio_button)}")
            return null
        }

        val foldersRecyclerView = findViewOrNull(R.id.folders_recycler_view) as RecyclerView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.folders_recycler_view)}")
            return null
        }

        val mapCenterCoordinatesLayout = findViewOrNull(R.id.map_center_coordinates_layout) as LinearLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.map_center_coordinates_layout)}")
            return null
        }

        val mapCenterRadioButton = findViewOrNull(R.id.map_center_coordinates_radio_button) as RadioButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.map_center_coordinates_radio_button)}")
            return null
        }

        findViewOrNull(R.id.mapContainer) as FrameLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapContainer)}")
            return null
        }

        val myLocationCoordinatesLayout = findViewOrNull(R.id.my_location_coordinates_layout) as LinearLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.my_location_coordinates_layout)}")
            return null
        }

        val myLocationRadioButton = findViewOrNull(R.id.my_location_coordinates_radio_button) as RadioButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.my_location_coordinates_radio_button)}")
            return null
        }

        // no_folder is taken as a plain View with no cast. The only check here is that it exists,
        // and FolderItemBinding.bindFolderItem then receives it.
        val noFolderRaw = findViewOrNull(R.id.no_folder) ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.no_folder)}")
            return null
        }
        // FragmentPointBinding receives the result of bindFolderItem for noFolder, not the raw
        // view; selected_folder below follows the same two steps.
        val noFolder = FolderItemBinding.bindFolderItem(noFolderRaw)

        findViewOrNull(R.id.point_creation_date) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_creation_date)}")
            return null
        }

        findViewOrNull(R.id.point_description) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_description)}")
            return null
        }

        val pointDescriptionInput = findViewOrNull(R.id.point_description_input) as TextInputEditText? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_description_input)}")
            return null
        }

        findViewOrNull(R.id.point_folder) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_folder)}")
            return null
        }

        val pointImage = findViewOrNull(R.id.point_image) as PhotoPickerWidget? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_image)}")
            return null
        }

        findViewOrNull(R.id.point_name) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_name)}")
            return null
        }

        val pointNameInput = findViewOrNull(R.id.point_name_input) as TextInputEditText? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_name_input)}")
            return null
        }

        val rgCoordinatePicker = findViewOrNull(R.id.rg_coordinate_picker) as RadioGroup? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rg_coordinate_picker)}")
            return null
        }

        // Group is a ConstraintLayout helper that is itself a View, so findChildViewById can
        // return it like any other child.
        val selectFolder = findViewOrNull(R.id.select_folder) as Group? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.select_folder)}")
            return null
        }

        val selectFolderLayout = findViewOrNull(R.id.select_folder_layout) as ConstraintLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.select_folder_layout)}")
            return null
        }

        val selectedFolderRaw = findViewOrNull(R.id.selected_folder) ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.selected_folder)}")
            return null
        }
        val selectedFolder = FolderItemBinding.bindFolderItem(selectedFolderRaw)

        findViewOrNull(R.id.tv_coordinates) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_coordinates)}")
            return null
        }

        val tvCustomCoordinates = findViewOrNull(R.id.tv_custom_coordinates) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_custom_coordinates)}")
            return null
        }

        findViewOrNull(R.id.tv_icon) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_icon)}")
            return null
        }

        findViewOrNull(R.id.tv_icon_color) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_icon_color)}")
            return null
        }

        val tvMapCenterCoordinates = findViewOrNull(R.id.tv_map_center_coordinates) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_map_center_coordinates)}")
            return null
        }

        val tvMyLocationCoordinates = findViewOrNull(R.id.tv_my_location_coordinates) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_my_location_coordinates)}")
            return null
        }

        val tvPointCreationDate = findViewOrNull(R.id.tv_point_creation_date) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_point_creation_date)}")
            return null
        }

        findViewOrNull(R.id.tv_point_photo) as MaterialTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_point_photo)}")
            return null
        }

        // Arguments are positional and must follow the FragmentPointBinding constructor's
        // parameter order exactly. Views of one type, such as the eight MaterialButtons or the
        // four trailing MaterialTextViews, could be swapped without a compile error. The rootView
        // cast requires the layout's root element to be a LinearLayout or subclass; otherwise it
        // throws only after every lookup has passed.
        return FragmentPointBinding(
            rootView as LinearLayout,
            btnBack,
            btnCoordinatesConverter,
            btnCopyCustomCoordinates,
            btnCopyMapCenterCoordinates,
            btnCopyMyLocationCoordinates,
            btnDeletePoint,
            btnSavePoint,
            btnSharePoint,
            btnShowHide,
            cgIconColorPicker,
            cgIconPicker,
            customCoordinatesLayout,
            customCoordinatesRadioButton,
            foldersRecyclerView,
            mapCenterCoordinatesLayout,
            mapCenterRadioButton,
            myLocationCoordinatesLayout,
            myLocationRadioButton,
            noFolder,
            pointDescriptionInput,
            pointImage,
            pointNameInput,
            rgCoordinatePicker,
            selectFolder,
            selectFolderLayout,
            selectedFolder,
            tvCustomCoordinates,
            tvMapCenterCoordinates,
            tvMyLocationCoordinates,
            tvPointCreationDate
        )
    }
}
