/*
 * Inflates the order-amount list item and wraps its ConstraintLayout root and two text views in a
 * SpayRvItemOrderAmountBinding, in the shape of a binding-inflate function. A missing text view is
 * logged by resource name and yields null rather than an exception.
 */
package app.spay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import app.log.Logger

object OrderAmountBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> SpayRvItemOrderAmountBinding? {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SpayRvItemOrderAmountBinding? {
        // Inflating with false returns the root itself. Attaching is then done by hand, which
        // requires a non-null parent.
        val root: View = inflater.inflate(R.layout.spay_rv_item_order_amount, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val spaySloTvAmount: AppCompatTextView? =
            ViewBindings.findChildViewById(root, R.id.spay_slo_tv_amount)
        if (spaySloTvAmount == null) {
            return logError(root, R.id.spay_slo_tv_amount)
        } else {
            val spaySloTvOldAmount: AppCompatTextView? =
                ViewBindings.findChildViewById(root, R.id.spay_slo_tv_old_amount)
            if (spaySloTvOldAmount == null) {
                return logError(root, R.id.spay_slo_tv_old_amount)
            } else {
                return SpayRvItemOrderAmountBinding(
                    root as ConstraintLayout,
                    spaySloTvAmount,
                    spaySloTvOldAmount
                )
            }
        }
    }

    /**
     * Returns null so each failed lookup can return its result directly.
     */
    private fun logError(root: View, id: Int): SpayRvItemOrderAmountBinding? {
        Logger.e("Missing required view with ID: ${root.resources.getResourceName(id)}")
        return null
    }
}
