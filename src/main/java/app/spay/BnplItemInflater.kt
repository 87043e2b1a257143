/*
 * Inflates the pay-in-parts list item and wraps its root and two amount text views in a binding.
 * It returns null and logs the missing view's resource name when either text view is absent. It
 * matches the view-binding inflate signature, so it can be passed where a (LayoutInflater,
 * ViewGroup?, Boolean) factory is expected.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.log.Logger

import ru.obtavia.R

internal object BnplItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpayRvItemBnplPaymentBinding? {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): SpayRvItemBnplPaymentBinding? {
        val rootView =
            layoutInflater.inflate(R.layout.spay_rv_item_bnpl_payment, viewGroup, false)

        if (attachToParent) {
            // Attaching happens before the lookups, so a view added here stays in the parent even
            // when null is returned. Passing true with a null parent throws here.
            viewGroup!!.addView(rootView)
        }

        var id = R.id.spay_slo_tv_amount
        val sloTvAmount =
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
        if (sloTvAmount != null) {
            id = R.id.spay_slo_tv_amount_bnpl_total
            val sloTvAmountBnplTotal = ViewBindings.findChildViewById<AppCompatTextView>(
                rootView,
                id
            )
            if (sloTvAmountBnplTotal != null) {
                val rootView1 = rootView as ConstraintLayout
                return SpayRvItemBnplPaymentBinding(rootView1, sloTvAmount, sloTvAmountBnplTotal)
            }
        }

        Logger.e("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        return null
    }
}
