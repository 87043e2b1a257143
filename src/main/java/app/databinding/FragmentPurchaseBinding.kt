/*
 * Wraps the purchase screen's FrameLayout root. No child views are bound, so bind does no id
 * lookups and only checks the root's type.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.FrameLayout
import android.view.View

/** View binding of layout/fragment_purchase. */
class FragmentPurchaseBinding(
    private val rootView: FrameLayout,
) : ViewBinding {
    /** The form PurchaseBindingInflater calls: [layoutKind] 0 is this layout, the only one. */
    constructor(rootView: FrameLayout, @Suppress("UNUSED_PARAMETER") layoutKind: Int) : this(rootView)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent, the inflated root gets no layout params from a parent and is attached
         * nowhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPurchaseBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPurchaseBinding {
            val root = inflater.inflate(R.layout.fragment_purchase, parent, false)
            // The inflater never attaches, so adding the view here needs a non-null parent when
            // attachToParent is true.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPurchaseBinding {
            // A root of any other type throws ClassCastException.
            return FragmentPurchaseBinding(rootView as FrameLayout)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
