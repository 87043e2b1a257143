/*
 * Inflates or wraps the colour dialog layout and looks up its picker and confirm button by id,
 * failing at once when either is absent.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.skydoves.colorpickerview.ColorPickerView
import ru.obtavia.R

/** View binding of layout/color_dialog, the sheet that picks a colour and confirms it. */
class ColorDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val colorPicker: ColorPickerView,
    @JvmField val confirmButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ColorDialogBinding {
            // Inflating with attach false still lets the parent supply layout params. Attaching is
            // then done by hand, and parent must be non-null when attachToParent is true.
            val view = inflater.inflate(R.layout.color_dialog, parent, false)
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ColorDialogBinding {
            // findChildViewById searches the root's children, and a miss throws
            // NullPointerException naming the missing id. A root that is not a LinearLayout fails
            // the cast on the next line.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ColorDialogBinding(view as LinearLayout, find(R.id.color_picker), find(R.id.confirm_button))
        }
    }
}
