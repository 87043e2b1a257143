/*
 * Inflates fragment_schemes_store and builds a FragmentSchemesStoreBinding from the root and four
 * of its child views. The object is a function value with the usual (inflater, parent,
 * attachToParent) shape, so it can be passed wherever such an inflate function is expected. Child
 * views are looked up one at a time in a fixed order: appbar, recycler_view, searchBar,
 * storeAppExceptionView, toolbar. The first view that is missing ends inflation with a
 * NullPointerException naming its resource.
 */
package app.scheme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentSchemesStoreBinding
import app.spay.FolderItemBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView

object SchemesStoreBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSchemesStoreBinding? {
  /**
   * @return A [FragmentSchemesStoreBinding] for the layout, or null when a required view is missing.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentSchemesStoreBinding? {
    // Inflating with attachToParent false always returns the layout's own root; attaching is done
    // by hand below when requested.
    val root = inflater.inflate(R.layout.fragment_schemes_store, parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise the !! throws.
      parent!!.addView(root)
    }
    val id = R.id.appbar
    // The appbar is only checked for presence and is not stored in the binding.
    val view = ViewBindings.findChildViewById<View>(root, id)
    // Each missing view throws NullPointerException with its resource name, so no partially filled binding is
    // ever built.
    if (view == null) {
      run {
        val s = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + s)
        return null
      }
    }
    val recyclerView: VeilRecyclerFrameView
    val recyclerViewId = R.id.recycler_view
    val recyclerViewChild = ViewBindings.findChildViewById<View>(root, recyclerViewId)
    if (recyclerViewChild == null) {
      run {
        val recyclerViewName = root.resources.getResourceName(recyclerViewId)
        throw NullPointerException("Missing required view with ID: " + recyclerViewName)
        return null
      }
    }
    // A view of another type under this id throws ClassCastException here.
    recyclerView = recyclerViewChild as VeilRecyclerFrameView
    val searchBar: FolderItemBinding
    val searchBarId = R.id.searchBar
    val searchBarView = ViewBindings.findChildViewById<View>(root, searchBarId)
    if (searchBarView == null) {
      run {
        val searchBarName = root.resources.getResourceName(searchBarId)
        throw NullPointerException("Missing required view with ID: " + searchBarName)
        return null
      }
    }
    // The searchBar view is wrapped in its own FolderItemBinding through bindTextField rather than
    // cast.
    searchBar = FolderItemBinding.bindTextField(searchBarView)
    val storeAppExceptionView: AppExceptionView
    val id2 = R.id.storeAppExceptionView
    val view2 = ViewBindings.findChildViewById<View>(root, id2)
    if (view2 == null) {
      run {
        val s2 = root.resources.getResourceName(id2)
        throw NullPointerException("Missing required view with ID: " + s2)
        return null
      }
    }
    storeAppExceptionView = view2 as AppExceptionView
    val toolbar: MaterialToolbar
    val id3 = R.id.toolbar
    val view3 = ViewBindings.findChildViewById<View>(root, id3)
    if (view3 == null) {
      run {
        val s3 = root.resources.getResourceName(id3)
        throw NullPointerException("Missing required view with ID: " + s3)
        return null
      }
    }
    toolbar = view3 as MaterialToolbar
    // The layout root must be a ConstraintLayout, or this cast fails.
    return FragmentSchemesStoreBinding(
       /*root=*/root as ConstraintLayout,
       /*recyclerView=*/recyclerView,
       /*searchBar=*/searchBar,
       /*storeAppExceptionView=*/storeAppExceptionView,
       /*toolbar=*/toolbar)
  }
}
