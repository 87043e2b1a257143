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

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPointBinding =
            PointBindingInflater.BINDING_INFLATER(inflater, parent, attachToParent)!!
    }
}
