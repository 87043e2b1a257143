/*
 * Inflates fragment_purchase and wraps its root, which must be a FrameLayout, in
 * FragmentPurchaseBinding.
 */
package app.ui.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.FragmentPurchaseBinding
import ru.obtavia.R

object PurchaseBindingInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): FragmentPurchaseBinding? {
        // Inflating with attach off and adding the view by hand lets attachToParent decide whether
        // the view is added.
        val contentView = inflater.inflate(R.layout.fragment_purchase, parent, false)
        if (attachToParent) {
            parent.addView(contentView)
        }
        if (contentView == null) {
            throw NullPointerException("rootView")
            return null
        }
        return FragmentPurchaseBinding(contentView as FrameLayout, 0)
    }
}
