/*
 * Binds the progress block from a view the caller has already found; ItemLocalSchemeBinding.bind
 * passes in the view it found under progressLayout. There is no inflate here.
 */
package ru.obtavia.app.databinding

import android.view.View
import com.google.android.material.button.MaterialButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.obtavia.R

/**
 * View binding of layout/item_scheme_progress (included in item_local_scheme as progressLayout): b is the root,
 * d the download progress bar, the names OperationViewHolder reads.
 */
class ItemSchemeProgressBinding(
    @JvmField val b: ConstraintLayout,
    @JvmField val d: LinearProgressIndicator,
    @JvmField val cancelButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = b

    companion object {
        /**
         * d is looked up by the id schemeProgressIndicator, not by a name of its own. It is
         * checked before cancelButton, so a view missing both reports schemeProgressIndicator.
         */
        @JvmStatic
        fun bind(rootView: View): ItemSchemeProgressBinding {
            val d = ViewBindings.findChildViewById<LinearProgressIndicator>(rootView, R.id.schemeProgressIndicator)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.schemeProgressIndicator))
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.cancelButton)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.cancelButton))
            // The cast runs after both lookups, so a root that is not a ConstraintLayout still
            // throws ClassCastException here even when both children exist.
            return ItemSchemeProgressBinding(rootView as ConstraintLayout, d, cancelButton)
        }
    }
}
