/*
 * Inflates the BNPL helper list item and wraps its views in a CardItemViewHolder. If a required
 * child is absent, it instead logs that child's id and returns null. The lookups run in a fixed
 * order, and missingId is updated before each one so that the log names the view whose check
 * failed.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.obtavia.R
import spay.sdk.view.CardLogoCompositeView
import androidx.viewbinding.ViewBindings

object BnplHelperInflater : (LayoutInflater, ViewGroup?, Boolean) -> CardItemViewHolder? {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CardItemViewHolder? {
        val view = inflater.inflate(R.layout.spay_rv_item_bnpl_helper, parent, false)
        if (attachToParent) {
            // The item is inflated with attachToRoot false and then added here by hand. When
            // attachToParent is true, parent must be non-null or the !! throws.
            parent!!.addView(view)
        }
        var missingId = R.id.spay_srih_aciv_helper_icon
        val helperIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.spay_srih_aciv_helper_icon)
        if (helperIcon != null) {
            missingId = R.id.spay_srih_actv_helper_content
            val helperContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_srih_actv_helper_content)
            if (helperContent != null) {
                missingId = R.id.spay_srih_actv_helper_header
                val helperHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_srih_actv_helper_header)
                if (helperHeader != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.spay_srih_clcv_helper_icon
                    // The card logo view is only checked for presence. The holder gets the root
                    // layout in both its first and last positions.
                    if (ViewBindings.findChildViewById<CardLogoCompositeView>(view, R.id.spay_srih_clcv_helper_icon) != null) {
                        return CardItemViewHolder(layout, helperIcon, helperContent, helperHeader, layout)
                    }
                }
            }
        }
        n4.g_2.e("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }
}
