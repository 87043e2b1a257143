/*
 * Wraps an already inflated view: bind resolves a toolbar, a RecyclerView and two buttons under
 * the LinearLayout root and passes them to the constructor. With no inflate here, the caller must
 * create the view tree first.
 */
package ru.obtavia.app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import ru.obtavia.R

/**
 * View binding of layout/fragment_local_schemes, the local schemes screen.
 */
class FragmentObroRoBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolBar: MaterialToolbar,
    @JvmField val rvSchemes: RecyclerView,
    @JvmField val btnAddScheme: MaterialButton,
    @JvmField val btnFindSchemes: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentObroRoBinding {
            // A local generic helper; T is inferred from each constructor parameter it fills, so
            // one function serves all four view types.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the LinearLayout cast fails before any
            // lookup, and the lookups then fail in order starting at tool_bar.
            return FragmentObroRoBinding(
                view as LinearLayout, find(R.id.tool_bar), find(R.id.rv_schemes), find(R.id.btn_add_scheme),
                find(R.id.btn_find_schemes),
            )
        }
    }
}
