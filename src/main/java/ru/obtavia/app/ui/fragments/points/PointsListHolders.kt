package ru.obtavia.app.ui.fragments.points

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.PointWithFolderName

/**
 * The points screen's search: [openSearch] shows the search field, [search] filters by a query.
 */
class SearchStateHolder(
    private val onShowSearch: () -> Unit,
    private val onSearch: (String?) -> Unit,
) {
    fun openSearch() = onShowSearch()

    fun search(query: String?) = onSearch(query)
}

/**
 * The points list: each new state's points go to the list's adapter, and the list scrolls back to
 * its top when the first point shown changes (a new filter or order). The adapter is the one the
 * recycler holds when the holder is made: the screen keeps it for every view it makes, and makes
 * a holder for each view's recycler.
 */
class ListStateHolder(
    private val newListState: RecyclerView,
    scrollListener: RecyclerView.OnScrollListener,
) {
    @Suppress("UNCHECKED_CAST")
    private val listAdapter = newListState.adapter as? ListAdapter<PointWithFolderName, *>

    init {
        newListState.addOnScrollListener(scrollListener)
    }

    fun updateState(points: List<PointWithFolderName>) {
        val adapter = listAdapter ?: return
        val firstBefore = adapter.currentList.firstOrNull()?.point?.id
        adapter.submitList(points) {
            if (points.firstOrNull()?.point?.id != firstBefore) newListState.scrollToPosition(0)
        }
    }
}

/**
 * The points list's scroll listener: a drag of the list hides the keyboard of the search field.
 */
class GlobalList(private val fragment: PointsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val imm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        fragment.view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }
}
