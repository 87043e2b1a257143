/*
 * Builds list rows for ShowCaseTag1 hint items: each new row is inflated from the hint helper
 * layout, its required children are looked up, and they are wrapped in a FolderItemBinding inside
 * a BindingRowHolder. The constructor casts the given DiffCallback to
 * ItemDiffCallback<ShowCaseTag1> and passes it, with the click listener, to ClickableAdapter. The
 * same listener is then handed to each holder.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.spay.BindingRowHolder as ViewBindingHolder
import ru.obtavia.R

class SingleHintViewHolderFactory(val listener: (ShowCaseTag1) -> Unit, adapter: DiffCallback) :
    ClickableAdapter<ShowCaseTag1>(listener, adapter as ItemDiffCallback<ShowCaseTag1>) {

    /**
     * Required children are checked in order: dismiss, dash, then hint. The first missing one is
     * reported with its resource name, thrown: a row without its views cannot be shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, because the RecyclerView attaches holder views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.spay_rv_item_hint_helper, parent, false)
        run {
            val id = R.id.spay_srihh_aciv_dismiss_hint
            val dismiss = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (dismiss == null) {
                // getResourceName turns the numeric ID into its readable resource name for the
                // message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            } else {
                val id = R.id.spay_srihh_actv_dash
                val _dash = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (_dash == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                } else {
                    val id = R.id.spay_srihh_actv_hint
                    val hint = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (hint == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                    } else {
                        // The binding takes the root, dismiss and hint views; the dash view is
                        // only checked for presence.
                        val binding = FolderItemBinding(
                            view as ConstraintLayout,
                            dismiss,
                            hint,
                            0,
                        )
                        return ViewBindingHolder(binding, listener)
                    }
                }
            }
        }
    }
}
