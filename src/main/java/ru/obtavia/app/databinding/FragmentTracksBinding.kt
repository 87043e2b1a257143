package ru.obtavia.app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.spay.FolderItemBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.R

/**
 * View binding of layout/fragment_tracks, the tracks screen (TracksBindingInflater binds it).
 */
class FragmentTracksBinding(
    @JvmField val root: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val searchBar: FolderItemBinding,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val tracksBackupProblem: MaterialButton,
    @JvmField val tvTracksNotFound: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root

    /** The search bar's views: bindTextField stores the field as firstView and its layout as secondView. */
    val searchInclude: SearchInclude
        get() = SearchInclude(searchBar.secondView as TextInputLayout, searchBar.firstView as TextInputEditText)

    /** The button that opens the search field. */
    val fab: ExtendedFloatingActionButton
        get() = root.findViewById<ExtendedFloatingActionButton>(R.id.fab)!!

    class SearchInclude(@JvmField val textField: TextInputLayout, @JvmField val editText: TextInputEditText)
}
