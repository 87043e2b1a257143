/*
 * Builds the tracks screen binding by hand, in the same shape as generated view binding: inflate
 * creates the fragment_tracks layout and bind collects its child views. Every looked-up view is
 * required, and a missing one throws NullPointerException naming the resource, so the layout and
 * this code must keep the same ids.
 */
package app.tracks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import app.spay.FolderItemBinding

import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentTracksBinding

object TracksBindingInflater {

    /**
     * Exposes inflate as a function value with the three-argument inflater signature.
     */
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTracksBinding = ::inflate

    @JvmName("bind")
    fun bind(view: View): FragmentTracksBinding {
        val appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appbar)}")
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_view)}")
        // The search bar is wrapped in its own nested binding; if the view is missing, the let
        // result is null and reaches the same throw.
        val searchBarView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.search_bar)
        val searchBarBinding = searchBarView?.let { FolderItemBinding.bindTextField(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.search_bar)}")
        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        val tracksBackupProblem = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, R.id.tracksBackupProblem)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tracksBackupProblem)}")
        val tvTracksNotFound = androidx.viewbinding.ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_tracks_not_found)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_tracks_not_found)}")
        // The root view must be a LinearLayout or the cast throws; the app bar is only checked for
        // presence and is not passed on.
        return FragmentTracksBinding(view as LinearLayout, recyclerView, searchBarBinding, toolbar, tracksBackupProblem, tvTracksNotFound)
    }

    @JvmName("inflate")
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentTracksBinding {
        // Inflating with attachToRoot set to false and adding the view by hand returns the layout
        // root itself; when attachToParent is true, container must not be null.
        val root = inflater.inflate(R.layout.fragment_tracks, container, false)
        if (attachToParent) {
            container!!.addView(root)
        }
        return bind(root)
    }
}
