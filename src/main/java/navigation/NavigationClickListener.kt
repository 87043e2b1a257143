package navigation

import android.view.View
import androidx.fragment.app.Fragment
import extensions.goBack

/** A toolbar's navigation (back) click: leaves [fragment]'s screen. [kind] 1 is the only one the screens use. */
class NavigationClickListener(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.goBack()
    }
}
