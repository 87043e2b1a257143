package app.obroro

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.UserScheme
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import java.util.Collections

/**
 * Drag of the local schemes screen's rows by their handle (ObroRoFragment.itemTouchHelper, started
 * by ObroRoCallback kind 0): a scheme row moves up or down past other scheme rows only (never past
 * a header); on drop every scheme gets its new place as its sort and the order is stored through
 * ObroRoLauncher kind 1.
 */
class SchemeDragCallback(private val fragment: ObroRoFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /** The rows as dragged so far; null while no drag runs. */
    private var order: MutableList<SchemeBase>? = null

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = fragment.schemesAdapter
        val list = order ?: adapter.currentList.toMutableList().also { order = it }
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from !in list.indices || to !in list.indices) return false
        if (adapter.getItemViewType(from) != 0 || adapter.getItemViewType(to) != 0) return false
        Collections.swap(list, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val list = order ?: return
        order = null
        val sorted = list.mapIndexedNotNull { index, scheme ->
            when (scheme) {
                is StoreScheme -> scheme.copy(sort = index)
                is UserScheme -> scheme.copy(sort = index)
                else -> null
            }
        }
        ObroRoLauncher(fragment, 1).invoke(sorted, {})
    }
}
