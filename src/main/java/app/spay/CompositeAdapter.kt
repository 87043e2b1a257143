package app.spay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of a CompositeAdapter's items: which items it takes ([accepts]), the view it makes for
 * them and how it shows one.
 */
interface ItemDelegate {
    fun accepts(item: Any?): Boolean

    fun create(inflater: LayoutInflater, parent: ViewGroup): View

    fun bind(view: View, item: Any?)
}

/**
 * A list's adapter made of delegates, each showing the items it accepts, in the delegates' order of
 * precedence. [submit] replaces the items; a tap on an item goes to [onItemClick].
 */
class CompositeAdapter(private val delegates: Array<out ItemDelegate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(vararg delegates: ItemDelegate, unused: Unit = Unit) : this(delegates)

    var items: List<Any?> = emptyList()
        private set

    var onItemClick: ((Any?) -> Unit)? = null

    fun submit(list: List<Any?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = delegates.indexOfFirst { it.accepts(item) }
        check(index >= 0) { "No delegate shows $item" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(delegates[viewType].create(LayoutInflater.from(parent.context), parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        delegates[holder.itemViewType].bind(holder.itemView, item)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
