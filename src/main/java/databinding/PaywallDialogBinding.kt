/*
 * Builds the paywall dialog binding. Both inflate overloads inflate the layout detached and end in
 * bind. bind resolves twelve required child views one at a time, each by id, then casts the root
 * and calls the constructor. missing only creates the exception; each lookup throws it itself, so
 * the first absent id stops the build.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.skydoves.androidveil.VeilRecyclerFrameView
import paywall.PaywallProgressView

/** View binding of layout/paywall_dialog. */
class PaywallDialogBinding(
    private val rootView: FrameLayout,
    @JvmField val paywallRoot: ConstraintLayout,
    @JvmField val paywallButtonClose: MaterialButton,
    @JvmField val paywallTitle: TextView,
    @JvmField val paywallSubtitle: TextView,
    @JvmField val paywallContentGroup: LinearLayout,
    @JvmField val paywallRecycler: VeilRecyclerFrameView,
    @JvmField val paywallPricePart: LinearLayout,
    @JvmField val paywallPricePerPeriodValue: TextView,
    @JvmField val paywallPricePeriodLabel: TextView,
    @JvmField val paywallBuyActionButton: MaterialButton,
    @JvmField val paywallAgreementLinksText: TextView,
    @JvmField val paywallProgress: PaywallProgressView,
) : ViewBinding {
    /**
     * Narrows the root's type to FrameLayout, so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Meant for content with no parent. Since attachToParent is false, the parent!! in the
         * overload below is never reached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaywallDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaywallDialogBinding {
            // Inflates detached so the returned view is the dialog's own root rather than a
            // parent.
            val root = inflater.inflate(R.layout.paywall_dialog, parent, false)
            // With attachToParent true, a null parent throws NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PaywallDialogBinding {
            // The lookups run top to bottom and the first missing id aborts. For example, if
            // paywallTitle and paywallProgress are both absent, only paywallTitle is reported.
            val paywallRoot = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.paywallRoot) ?: throw missing(rootView, R.id.paywallRoot)
            val paywallButtonClose = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.paywallButtonClose) ?: throw missing(rootView, R.id.paywallButtonClose)
            val paywallTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.paywallTitle) ?: throw missing(rootView, R.id.paywallTitle)
            val paywallSubtitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.paywallSubtitle) ?: throw missing(rootView, R.id.paywallSubtitle)
            val paywallContentGroup = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.paywallContentGroup) ?: throw missing(rootView, R.id.paywallContentGroup)
            val paywallRecycler = ViewBindings.findChildViewById<VeilRecyclerFrameView>(rootView, R.id.paywallRecycler) ?: throw missing(rootView, R.id.paywallRecycler)
            val paywallPricePart = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.paywallPricePart) ?: throw missing(rootView, R.id.paywallPricePart)
            val paywallPricePerPeriodValue = ViewBindings.findChildViewById<TextView>(rootView, R.id.paywallPricePerPeriodValue) ?: throw missing(rootView, R.id.paywallPricePerPeriodValue)
            val paywallPricePeriodLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.paywallPricePeriodLabel) ?: throw missing(rootView, R.id.paywallPricePeriodLabel)
            val paywallBuyActionButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.paywallBuyActionButton) ?: throw missing(rootView, R.id.paywallBuyActionButton)
            val paywallAgreementLinksText = ViewBindings.findChildViewById<TextView>(rootView, R.id.paywallAgreementLinksText) ?: throw missing(rootView, R.id.paywallAgreementLinksText)
            val paywallProgress = ViewBindings.findChildViewById<PaywallProgressView>(rootView, R.id.paywallProgress) ?: throw missing(rootView, R.id.paywallProgress)
            // The root cast comes after all lookups, so a missing child is reported before a wrong
            // root type; a root that is not a FrameLayout throws ClassCastException here.
            return PaywallDialogBinding(rootView as FrameLayout, paywallRoot, paywallButtonClose, paywallTitle, paywallSubtitle, paywallContentGroup, paywallRecycler, paywallPricePart, paywallPricePerPeriodValue, paywallPricePeriodLabel, paywallBuyActionButton, paywallAgreementLinksText, paywallProgress)
        }

        /**
         * Returns the exception rather than throwing it; the throw at each call gives the elvis
         * branch type Nothing, so every looked-up value is non-null.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
