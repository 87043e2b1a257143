package ru.obtavia.app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.spay.FolderItemBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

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
}
