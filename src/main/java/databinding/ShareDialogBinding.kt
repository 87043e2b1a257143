/*
 * Inflates the long-tap sheet's layout and looks up its four child views once, so callers reach
 * them as plain fields. getRoot gives the LinearLayout to whatever shows the dialog.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/**
 * View binding of layout/share_dialog, the map's long-tap sheet (ShareOptionsDialog): the place's
 * coordinates and its three action buttons.
 */
class ShareDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val locationText: MaterialTextView,
    @JvmField val firstActionButton: MaterialButton,
    @JvmField val secondActionButton: MaterialButton,
    @JvmField val thirdActionButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShareDialogBinding {
            // Inflated with no parent and not attached, so the caller adds root to its window
            // itself. The cast fails if the layout's root element is not a LinearLayout.
            val root = inflater.inflate(R.layout.share_dialog, null, false) as LinearLayout
            // Each !! turns a missing id into a NullPointerException at inflation, not a null
            // field found later.
            return ShareDialogBinding(
                root,
                root.findViewById(R.id.location_text)!!,
                root.findViewById(R.id.first_action_button)!!,
                root.findViewById(R.id.second_action_button)!!,
                root.findViewById(R.id.third_action_button)!!,
            )
        }
    }
}
