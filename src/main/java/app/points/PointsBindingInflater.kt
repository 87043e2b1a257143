/*
 * Inflates the fragment_points layout and gathers its required child views into a PointsBinding.
 * If a required view is absent, it throws a NullPointerException naming that view. The class is a
 * Kotlin function reference taking (LayoutInflater, ViewGroup?, Boolean), and the shared INFLATER
 * instance can be used wherever such a function is expected. Views are looked up in a fixed order
 * inside nested null checks. Before each lookup the sought id is stored, so falling out of the
 * nest reports the right one. Some children are wrapped by FolderItemBinding binds and are not
 * stored as plain views.
 */
package app.points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.bindings.PointsBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings
import app.spay.FolderItemBinding
import ru.obtavia.R

/**
 * The constructor arguments only feed FunctionReferenceImpl's reflection data: arity, owning
 * class, name, JVM signature and flags. invoke does not read them.
 */
class PointsBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {

    /**
     * It inflates the layout, optionally attaches it, then looks up each required view. The result
     * is either a full binding or an exception; it never returns a partial binding.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PointsBinding {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; the view is added by hand just below.
        val view = inflater.inflate(R.layout.fragment_points, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or !! throws. The view is
            // attached before any lookup, so it is already in parent if a lookup below throws.
            parent!!.addView(view)
        }
        // Id of the view being looked up, reported if it is missing
        var id = R.id.appbar
        // The app bar must be present for the lookups to go on.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
            id = R.id.btn_show_all
            val btnShowAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_show_all)
            if (btnShowAll != null) {
                id = R.id.date_filter
                val dateFilter = ViewBindings.findChildViewById<View>(view, R.id.date_filter)
                if (dateFilter != null) {
                    // date_filter, search_bar and search_query_filter go into the binding only as
                    // the results of FolderItemBinding binds, never as raw views.
                    val dateFilterBinding = FolderItemBinding.bindFilter(dateFilter)
                    // For example, if the layout lacks dragItem, id still holds R.id.dragItem when
                    // control drops out of the nest, and the exception text carries that view's
                    // resource name.
                    id = R.id.dragItem
                    val dragItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dragItem)
                    if (dragItem != null) {
                        id = R.id.folders_recycler_view
                        val foldersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.folders_recycler_view)
                        if (foldersRecyclerView != null) {
                            id = R.id.ivDragIcon
                            val ivDragIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDragIcon)
                            if (ivDragIcon != null) {
                                id = R.id.pointsBackupProblem
                                val pointsBackupProblem = ViewBindings.findChildViewById<MaterialButton>(view, R.id.pointsBackupProblem)
                                if (pointsBackupProblem != null) {
                                    id = R.id.recycler_view
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                    if (recyclerView != null) {
                                        id = R.id.search_bar
                                        val searchBar = ViewBindings.findChildViewById<View>(view, R.id.search_bar)
                                        if (searchBar != null) {
                                            // Unlike date_filter and search_query_filter, the
                                            // search bar is bound as a text field.
                                            val searchBarBinding = FolderItemBinding.bindTextField(searchBar)
                                            id = R.id.search_query_filter
                                            val searchQueryFilter = ViewBindings.findChildViewById<View>(view, R.id.search_query_filter)
                                            if (searchQueryFilter != null) {
                                                val searchQueryFilterBinding = FolderItemBinding.bindFilter(searchQueryFilter)
                                                id = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    id = R.id.tvDragText
                                                    val tvDragText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvDragText)
                                                    if (tvDragText != null) {
                                                        id = R.id.tv_folders
                                                        val tvFolders = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_folders)
                                                        if (tvFolders != null) {
                                                            id = R.id.tv_points
                                                            val tvPoints = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_points)
                                                            if (tvPoints != null) {
                                                                id = R.id.tv_points_count
                                                                val tvPointsCount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_points_count)
                                                                if (tvPointsCount != null) {
                                                                    id = R.id.tv_points_not_found
                                                                    val tvPointsNotFound = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_points_not_found)
                                                                    // Reached only when all sixteen lookups above found
                                                                    // their view and the three FolderItemBinding binds
                                                                    // returned.
                                                                    if (tvPointsNotFound != null) {
                                                                        // The views added after the first ones fail at once, naming their id.
                                                                        fun missing(id: Int): Nothing =
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                                                                        // These four are checked in written order,
                                                                        // search_button_bar, folder_header, btn_import and
                                                                        // then btn_export, and the first absent one throws.
                                                                        val searchButtonBar = ViewBindings.findChildViewById<View>(view, R.id.search_button_bar)
                                                                            ?: missing(R.id.search_button_bar)
                                                                        val folderHeader = ViewBindings.findChildViewById<View>(view, R.id.folder_header)
                                                                            ?: missing(R.id.folder_header)
                                                                        val importButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_import)
                                                                            ?: missing(R.id.btn_import)
                                                                        val exportButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_export)
                                                                            ?: missing(R.id.btn_export)
                                                                        // Arguments are positional, so their order must
                                                                        // match PointsBinding's constructor. The root view
                                                                        // is cast to LinearLayout, and the search button bar
                                                                        // and folder header are bound with bindFilter right
                                                                        // here.
                                                                        return PointsBinding(
                                                                            view as LinearLayout, btnShowAll,
                                                                            dateFilterBinding, dragItem, foldersRecyclerView as RecyclerView, pointsBackupProblem as MaterialButton, recyclerView as RecyclerView,
                                                                            searchBarBinding, searchQueryFilterBinding,
                                                                            toolbar as MaterialToolbar, tvFolders, tvPoints,
                                                                            tvPointsCount, tvPointsNotFound,
                                                                            FolderItemBinding.bindFilter(searchButtonBar),
                                                                            FolderItemBinding.bindFilter(folderHeader),
                                                                            importButton, exportButton
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any nested check fails. id holds the last id assigned, which is the missing
        // view's, and getResourceName gives it in package:type/name form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * One instance shared by every caller; arity 3 matches invoke's three parameters, and the
         * string is the JVM method descriptor reported through reflection.
         */
        @JvmField
        val INFLATER = PointsBindingInflater(3, PointsBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/FragmentPointsBinding;", 0)
    }
}
