package app.points

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The points screen's search field (EditorActionHandler's kind 1): the search action with
 * non-blank text closes the search; null, empty or blank text leaves it open. Every editor action
 * is consumed.
 */
class PointsSearchActionListener(
    private val searchInput: EditText,
    private val fragment: PointsFragment,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !searchInput.text.isNullOrBlank()) {
            fragment.setSearchVisible(false)
        }
        return true
    }
}
