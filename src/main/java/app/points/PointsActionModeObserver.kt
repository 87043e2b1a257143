package app.points

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.selection.SelectionTracker
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The points list's selection observer (PointsSelectionListener's kind 0): the first selection
 * starts the contextual action mode (its bar shows the count); an empty selection finishes it.
 * onDestroyActionMode nulls the fragment's field, so a later selection starts a new mode.
 */
class PointsActionModeObserver(private val fragment: PointsFragment) : SelectionTracker.SelectionObserver<String>() {

    override fun onSelectionChanged() {
        if (fragment.actionMode == null) {
            fragment.actionMode = fragment.binding.pointsRecycler.startActionMode(fragment.actionModeCallback)
            fragment.actionMode?.customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.action_mode_bar, null)
        }
        // A missing tracker counts as an empty selection, which finishes the mode.
        val size = fragment.selectionTracker?.selection?.size() ?: 0
        val mode = fragment.actionMode ?: return
        if (size > 0) {
            mode.customView?.findViewById<TextView>(R.id.action_mode_text)?.text =
                fragment.getString(R.string.points_action_mode_title, size)
        } else {
            mode.finish()
        }
    }
}
