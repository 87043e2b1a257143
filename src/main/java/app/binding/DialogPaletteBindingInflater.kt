/*
 * Inflates the palette dialog layout and wraps it in a DialogPaletteBinding, checking each
 * required child view by ID before building it. The layout is inflated detached and is added to
 * the parent afterwards only when asked. A missing view is reported through the root logger's fail
 * with its resource name, and the call then returns null instead of throwing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import app.log.LoggerRegistry.rootLogger as Failures
import app.log.fail

import ru.obtavia.R
import ru.obtavia.app.databinding.DialogPaletteBinding

object DialogPaletteBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogPaletteBinding? {

    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogPaletteBinding? {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which the ConstraintLayout cast below relies on.
        val root = inflater.inflate(R.layout.dialog_palette, parent, false)
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; a null one throws here.
            parent!!.addView(root)
        }
        // Each lookup first stores its ID here through also, so every failure message names the
        // view that was actually missing.
        var id: Int
        // The app bar and the description are only checked for presence; neither is passed into
        // the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbar.also { id = it }) == null) {
            Failures.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        val colorReplacer = ViewBindings.findChildViewById<RecyclerView>(root, (R.id.colorReplacer.also { id = it }))
        if (colorReplacer == null) {
            Failures.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        if (ViewBindings.findChildViewById<MaterialTextView>(root, (R.id.paletteDescription.also { id = it })) == null) {
            Failures.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        val savePalette = ViewBindings.findChildViewById<MaterialButton>(root, (R.id.savePalette.also { id = it }))
        if (savePalette == null) {
            Failures.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, (R.id.toolbar.also { id = it }))
        return if (toolbar != null) {
            // The constructor takes root, colorReplacer, toolbar and savePalette in this order.
            DialogPaletteBinding(
                root as ConstraintLayout,
                colorReplacer,
                toolbar,
                savePalette
            )
        } else {
            // The toolbar is looked up last, so id still holds its ID here.
            Failures.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            null
        }
    }
}
