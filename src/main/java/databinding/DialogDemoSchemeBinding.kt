package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of layout/dialog_demo_scheme, the demo scheme sheet on the map, with the views
 * app.binding's DemoSchemeBindingInflater hands it.
 */
class DialogDemoSchemeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnGoToMySchemes: MaterialButton,
    @JvmField val tvDemoText2: MaterialTextView,
    @JvmField val tvSkip: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = root
}
