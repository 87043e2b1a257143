/*
 * Inflates the single-helper list row and binds its four required children, checked in order:
 * helper icon, content text, header text and card logo view. The first missing child is reported
 * through Logger.fail with its resource name. When all are present, they are returned with the
 * root as a SpayRvItemSingleHelperBinding. The signature matches the view-binding inflate form, so
 * the object can be passed wherever such a function is expected.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.Logger
import ru.obtavia.R
import spay.sdk.view.CardLogoCompositeView

object SingleHelperBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> SpayRvItemSingleHelperBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): SpayRvItemSingleHelperBinding {
        // Inflation never attaches the view to parent. Attaching is done explicitly below when
        // attachToParent is set, while the parent still supplies layout params.
        val view = inflater.inflate(R.layout.spay_rv_item_single_helper, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        run {
            val id = R.id.spay_srish_aciv_helper_icon
            val helperIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (helperIcon == null) {
                Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else {
                val id = R.id.spay_srish_actv_helper_content
                val helperContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (helperContent == null) {
                    Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
                }
                else {
                    val id = R.id.spay_srish_actv_helper_header
                    val helperHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (helperHeader == null) {
                        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
                    }
                    else {
                        // The layout root must be a ConstraintLayout; any other root type makes
                        // this cast throw ClassCastException.
                        val rootView = view as ConstraintLayout
                        val id = R.id.spay_srish_clcv_helper_icon
                        // The card logo, a CardLogoCompositeView, is bound to the
                        // srishClcvHelperCard field.
                        val helperLogo = ViewBindings.findChildViewById<CardLogoCompositeView>(view, id)
                        if (helperLogo == null) {
                            Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
                        }
                        else return SpayRvItemSingleHelperBinding(
                            root = rootView,
                            srishAcivHelperIcon = helperIcon,
                            srishActvHelperContent = helperContent,
                            srishActvHelperHeader = helperHeader,
                            srishClcvHelperCard = helperLogo,
                        )
                    }
                }
            }
        }
    }

}
