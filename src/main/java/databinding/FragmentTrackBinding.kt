package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.app.ui.view.ColorPickerView

/**
 * View binding of layout/fragment_track, the track screen (FragmentTrackBindingInflater binds it;
 * its arguments come in this order).
 */
class FragmentTrackBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backButton: MaterialButton,
    @JvmField val deleteButton: MaterialButton,
    /** btn_export_track: saves the track, then asks where to export it. */
    @JvmField val editButton: MaterialButton,
    @JvmField val saveButton: MaterialButton,
    @JvmField val shareButton: MaterialButton,
    @JvmField val chipGroup: ColorPickerView,
    @JvmField val nameField: TextInputEditText,
    @JvmField val tvTrackAvgSpeed: MaterialTextView,
    @JvmField val tvTrackCreationDate: MaterialTextView,
    @JvmField val tvTrackDistance: MaterialTextView,
    @JvmField val tvTrackDuration: MaterialTextView,
    @JvmField val tvTrackMaxSpeed: MaterialTextView,
    @JvmField val switchView: Switch,
) : ViewBinding {

    override fun getRoot(): View = root
}
