/*
 * Inflates the region-actions dialog layout and builds its binding, checking that each required
 * child view exists. The object is itself a three-argument function, so it can be passed wherever
 * an inflater lambda is expected. invoke looks the children up in order and stops at the first one
 * that is absent, through missing, which logs that view's resource name and returns null.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.log.LoggerRegistry
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogRegionActionsBinding
import ru.obtavia.app.ui.view.ColorPickerView

object RegionActionsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogRegionActionsBinding? {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRegionActionsBinding? {
        // The view is inflated unattached and added afterwards, so the returned view is the
        // inflated root rather than the parent.
        val view = inflater.inflate(R.layout.dialog_region_actions, parent, false)
        // parent must be non-null whenever attachToParent is true, or !! throws.
        if (attachToParent) parent!!.addView(view)
        val deleteRegion = view.findViewById<MaterialButton>(R.id.btnDeleteRegion) ?: return missing(view, R.id.btnDeleteRegion)
        val saveRegion = view.findViewById<MaterialButton>(R.id.btnSaveRegion) ?: return missing(view, R.id.btnSaveRegion)
        val shareRegion = view.findViewById<MaterialButton>(R.id.btnShareRegion) ?: return missing(view, R.id.btnShareRegion)
        // These three lookups are not passed to the binding, but if any is absent the whole call
        // still returns null.
        val expandLine = view.findViewById<View>(R.id.expand_line) ?: return missing(view, R.id.expand_line)
        val regionColor = view.findViewById<MaterialTextView>(R.id.regionColor) ?: return missing(view, R.id.regionColor)
        val regionColorPicker = view.findViewById<ColorPickerView>(R.id.regionColorPicker) ?: return missing(view, R.id.regionColorPicker)
        val regionName = view.findViewById<MaterialTextView>(R.id.regionName) ?: return missing(view, R.id.regionName)
        val regionNameInput = view.findViewById<TextInputEditText>(R.id.regionNameInput) ?: return missing(view, R.id.regionNameInput)
        // The layout root must be a LinearLayout, or this cast throws.
        return DialogRegionActionsBinding(view as LinearLayout, deleteRegion, saveRegion, shareRegion, regionColorPicker, regionNameInput)
    }
    private fun missing(view: View, id: Int): DialogRegionActionsBinding? { LoggerRegistry.rootLogger.error("Missing required view with ID: " + view.resources.getResourceName(id)); return null }
}
