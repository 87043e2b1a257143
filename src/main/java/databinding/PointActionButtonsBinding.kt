package databinding

import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.viewbinding.ViewBinding

/**
 * The point screen's action buttons: the Flow helper of layout/fragment_point that lays out the
 * aim, delete and import-edit buttons.
 */
class PointActionButtonsBinding(@JvmField val root: Flow) : ViewBinding {
    override fun getRoot(): View = root
}
