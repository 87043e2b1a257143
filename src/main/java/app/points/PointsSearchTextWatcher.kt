package app.points

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The points screen's search field (TrackTextWatcher's kind 1): every change of the text becomes the
 * list's query.
 */
class PointsSearchTextWatcher(
    private val fragment: PointsFragment,
    private val searchInput: EditText,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.setQuery(searchInput.text.toString())
    }

    override fun afterTextChanged(s: Editable?) {}
}
