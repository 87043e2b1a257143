package app.selection

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView
import app.models.PointWithFolderName
import app.points.ui.PointAdapter

/**
 * Keys of the points list's selection tracker: a row's key is the id of its point in the adapter's
 * current list.
 */
class PointKeyProvider(private val adapter: PointAdapter) : ItemKeyProvider<String>(SCOPE_MAPPED) {

    override fun getKey(position: Int): String? =
        (adapter.currentList.getOrNull(position) as PointWithFolderName?)?.point?.id

    override fun getPosition(key: String): Int {
        val index = adapter.currentList.indexOfFirst { (it as PointWithFolderName).point.id == key }
        return if (index >= 0) index else RecyclerView.NO_POSITION
    }
}
