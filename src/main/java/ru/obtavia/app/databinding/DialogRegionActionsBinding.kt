/*
 * Holds the views of the map's region sheet as Java fields: the delete, save and share buttons,
 * the colour picker and the name field under a linear root.
 */
package ru.obtavia.app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ru.obtavia.app.ui.view.ColorPickerView

/**
 * View binding of layout/dialog_region_actions, the region sheet on the map
 * (RegionActionsBindingInflater binds it).
 */
class DialogRegionActionsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnDeleteRegion: MaterialButton,
    @JvmField val btnSaveRegion: MaterialButton,
    @JvmField val btnShareRegion: MaterialButton,
    @JvmField val regionColorPicker: ColorPickerView,
    @JvmField val regionNameInput: TextInputEditText,
) : ViewBinding {

    /**
     * Returns the constructor's linear layout, widened to View.
     */
    override fun getRoot(): View = root
}
