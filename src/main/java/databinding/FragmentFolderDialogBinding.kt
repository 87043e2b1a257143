/*
 * Holds typed references to the folder sheet's views: the close button, name field, icon picker,
 * colour picker and save button under a LinearLayout root. inflate builds the layout and hands it
 * to bind, which throws NullPointerException naming the first id it cannot find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import ru.obtavia.R
import ru.obtavia.app.ui.view.ColorPickerView
import ru.obtavia.app.ui.view.IconPickerView

/**
 * View binding of layout/fragment_folder_dialog, the sheet that makes or edits a folder: its name,
 * icon and colour.
 */
class FragmentFolderDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val closeButton: MaterialButton,
    @JvmField val nameInput: TextInputEditText,
    @JvmField val iconPicker: IconPickerView,
    @JvmField val colorPicker: ColorPickerView,
    @JvmField val saveButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFolderDialogBinding {
            val view = inflater.inflate(R.layout.fragment_folder_dialog, parent, false)
            // The view is added to the parent only after inflation, and only when asked; a null
            // parent then fails at the !!.
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentFolderDialogBinding {
            // Each call's view class comes from the constructor slot it fills.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // close_button and save_button are both MaterialButton, so exchanging these two calls
            // compiles but wires each button to the other's field.
            return FragmentFolderDialogBinding(
                view as LinearLayout, find(R.id.close_button), find(R.id.name_input),
                find(R.id.icon_picker), find(R.id.color_picker), find(R.id.save_button),
            )
        }
    }
}
