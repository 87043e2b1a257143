/*
 * RecyclerView adapter that runs in one of two modes fixed by its constructor: handing each item
 * to one of several BaseAdapter delegates, or drawing a list of InstallmentItem rows as bullet
 * entries. In delegate mode the view type is the index of the responsible delegate, and creation,
 * binding, recycling and attach/detach all look that delegate up by index. submitList replaces
 * delegate-mode data through a DiffUtil pass, while list-mode data is set only by the constructor.
 */
package app.spay

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil as DiffHelper
import androidx.recyclerview.widget.RecyclerView.Adapter as HolderAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as HolderViewHolder
import ru.obtavia.R

internal class MixedItemsAdapter : HolderAdapter<HolderViewHolder> {
    /**
     * Either an AdaptersState or a List, chosen by the constructor; every override checks which
     * with an is test.
     */
    private var items: Any

    constructor(adapters: Array<BaseAdapter>) : super() {
        this.items = AdaptersState(
            adapters.toList(),
            emptyList()
        )
    }

    constructor(list: List<Any>) : super() {
        this.items = list
    }

    override fun getItemCount(): Int {
        return if (items is AdaptersState) {
            (items as AdaptersState).data.size
        } else {
            (items as List<*>).size
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (items is AdaptersState) {
            (items as AdaptersState).findAdapterPosition(position)
        } else {
            // In list mode every row gets the default type 0, so all rows use the bullet layout.
            super.getItemViewType(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderViewHolder {
        if (items is AdaptersState) {
            // viewType is the delegate index from findAdapterPosition, so it indexes adapters
            // directly.
            val adapter: BaseAdapter = (items as AdaptersState).adapters[viewType]
            return BindingViewHolder(
                adapter.holderFactory.invoke(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            return BulletViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.spay_payment_in_installments_item, parent, false)
            )
        }

    }

    override fun onBindViewHolder(holder: HolderViewHolder, position: Int) {
        if (items is AdaptersState) {
            val state = items as AdaptersState
            // Recomputes the index from the position; it matches the holder's type because both
            // come from findAdapterPosition.
            val viewPosition = state.findAdapterPosition(position)
            val adapter: BaseAdapter = state.adapters[viewPosition]
            adapter.writeTo(
                (holder as BindingViewHolder).binding,
                state.data[position]
            )
        } else {
            val holder = holder as BulletViewHolder
            // Unchecked cast: list mode expects every element to be an InstallmentItem.
            val item = (items as List<InstallmentItem>)[position]
            holder.writeOffDate.text = item.title.resolveText(holder.itemView.context)
            holder.amount.text = holder.amount.context.getString(
                R.string.spay_rub_amount_template,
                item.amount.formatAmount(),
                item.currency ?: ""
            )
            if(item.highlighted){
                holder.writeOffDate.setTextAppearance(R.style.SpayMainTextStyle)
                // Size and bold weight are set after setTextAppearance so they override whatever
                // the style applies.
                holder.writeOffDate.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    holder.writeOffDate.resources.getDimension(R.dimen.spay_bnpl_graph_bold_text_size)
                )
                holder.writeOffDate.setTypeface(holder.writeOffDate.typeface, Typeface.BOLD)
                holder.amount.setTextAppearance(R.style.SpayMainTextStyle)
                holder.amount.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    holder.amount.resources.getDimension(R.dimen.spay_bnpl_graph_bold_text_size)
                )
                holder.amount.setTypeface(holder.amount.typeface, Typeface.BOLD)

                holder.bullet.imageTintList = ColorStateList.valueOf(
                    holder.itemView.resources.getColor(R.color.spay_main_bank_green_color, null)
                )

                // On highlighted rows a paid item hides the bullet background entirely.
                holder.bulletBackground.visibility = if (item.paid) View.GONE else View.VISIBLE
            }
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            holder.bottomDivider.visibility = if (item.paid) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onViewRecycled(holder: HolderViewHolder) {
        if (items is AdaptersState) {
            val state = items as AdaptersState
            // Uses itemViewType, the delegate index set when the holder was created, since no
            // position is passed here.
            val viewPosition = holder.itemViewType
            val adapter: BaseAdapter = state.adapters[viewPosition]
            adapter.unbind(
                (holder as BindingViewHolder).binding
            )
        }

    }

    override fun onViewAttachedToWindow(holder: HolderViewHolder) {
        if (items is AdaptersState) {
            val state = items as AdaptersState
            val viewPosition = holder.itemViewType
            val adapter: BaseAdapter = state.adapters[viewPosition]
            adapter.onAttached(
                (holder as BindingViewHolder).binding
            )
        }

    }

    override fun onViewDetachedFromWindow(holder: HolderViewHolder) {
        if (items is AdaptersState) {
            val state = items as AdaptersState
            val viewPosition = holder.itemViewType
            val adapter: BaseAdapter = state.adapters[viewPosition]
            adapter.onDetached(
                (holder as BindingViewHolder).binding
            )
        }

    }

    fun submitList(list: List<Any>) {
        // Precondition: the adapter must have been built from adapters, as both casts require an
        // AdaptersState; the delegate list is carried over unchanged.
        val state = AdaptersState((items as AdaptersState).adapters, list)
        val diff = DiffHelper.calculateDiff(PairDiffCallback(items as AdaptersState, state))
        // items is swapped before dispatching, because the change notifications make RecyclerView
        // read counts and bind rows from the new state.
        items = state
        diff.dispatchUpdatesTo(this)
    }


}
