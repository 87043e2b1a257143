/*
 * Holds the palette dialog's views as plain Java fields: the constraint root, the
 * colour-replacement list, the toolbar and the save button.
 */
package ru.obtavia.app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * View binding of layout/dialog_palette, the palette dialog (DialogPaletteBindingInflater binds it).
 */
class DialogPaletteBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val colorReplacer: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val savePalette: MaterialButton,
) : ViewBinding {

    /**
     * Returns the same constraint layout given to the constructor, widened to View.
     */
    override fun getRoot(): View = root
}
