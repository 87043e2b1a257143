/*
 * Inflates the water screen layout and builds its FragmentWaterBinding once every required child
 * view is found. The children are checked in a fixed order: app bar, recycler view, toolbar,
 * exception view. The first one missing makes the inflater throw a NullPointerException naming
 * that view's resource id.
 */
package app.water

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import databinding.FragmentWaterBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView

object WaterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWaterBinding? {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragmentWaterBinding? {
        // The view is inflated without attaching so parent layout params can apply, then added by
        // hand only when attachToRoot is set; that path needs a non-null parent or parent!!
        // throws.
        val view = inflater.inflate(R.layout.fragment_water, parent, false)
        if (attachToRoot) {
            parent!!.addView(view)
        }
        // id of the view that is checked next; reported if it is missing
        var id = R.id.appbar
        // The app bar must be present, but it is not passed into the binding.
        val appbar = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            id = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as VeilRecyclerFrameView?
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                if (toolbar != null) {
                    id = R.id.waterAppExceptionView
                    val waterAppExceptionView = ViewBindings.findChildViewById(view, R.id.waterAppExceptionView) as AppExceptionView?
                    if (waterAppExceptionView != null) {
                        return FragmentWaterBinding(
                            view as ConstraintLayout,
                            toolbar,
                            recyclerView,
                            waterAppExceptionView
                        )
                    }
                }
            }
        }
        // Here id holds the first view that was not found; for example, a missing toolbar reports
        // R.id.toolbar's resource name.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
        return null
    }
}
