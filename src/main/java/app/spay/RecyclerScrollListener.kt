package app.spay

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener of a list's snap helper ([kind] 0: CenterSnapHelper): when the list comes to
 * rest, the helper's callbacks hear the position it settled on (the view it snaps to).
 */
class RecyclerScrollListener(private val helper: CenterSnapHelper, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 0 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        helper.locateSnapView(layoutManager, false)
        if (helper.targetPosition != -1) helper.callbacks.onStatus(helper.targetPosition)
    }
}
