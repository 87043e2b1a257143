/*
 * Inflates the schemes fragment layout and wraps it in its view binding, in the (inflater, parent,
 * attach) shape of generated inflate methods.
 */
package app.obroro

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentObroRoBinding

internal object ObroRoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentObroRoBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentObroRoBinding {
        // Inflated unattached and then added by hand when asked; attachToParent with a null parent
        // throws at parent!!.
        val root = inflater.inflate(R.layout.fragment_local_schemes, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        return FragmentObroRoBinding.bind(root)
    }
}
