/*
 * ListAdapter that diffs items with the given callback, binds each row through its holder and
 * passes a tapped row's item to the handler.
 */
package app.spay

import androidx.recyclerview.widget.ListAdapter
import app.spay.BindingRowHolder as ViewBindingHolder

abstract class ClickableAdapter<T : Any>(
    private val clickHandler: (T) -> Unit,
    diffCallback: ItemDiffCallback<T>,
) : ListAdapter<T, ViewBindingHolder>(diffCallback) {

    final override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        getItem(position).let { item ->
            holder.bind(item)
            // Rebinding a recycled row replaces its listener.
            holder.itemView.setOnClickListener { clickHandler(item) }
        }
    }
}
