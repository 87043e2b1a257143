package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of layout/dialog_need_action, a dialog that asks the user to act (the map's speech data
 * install, DialogProvider 0 binds it): a title, a subtitle, a text, an action and a cancel button.
 */
class DialogNeedActionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnAction: MaterialButton,
    @JvmField val btnCancel: MaterialButton,
    @JvmField val tvSubtitle: MaterialTextView,
    @JvmField val tvText: MaterialTextView,
    @JvmField val tvTitle: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root
}
