/*
 * Builds a NewsDetailsBinding as a three-argument function value. The layout is inflated detached
 * and added to the parent only on request. Six child views are then looked up under the root, by
 * id, in the binding constructor's order.
 */
package app.ui.newsdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.NewsDetailsBinding
import ru.obtavia.R

/** Inflates layout/fragment_news_details; a missing view throws with its resource name. */
object NewsDetailsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NewsDetailsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsDetailsBinding {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // the LinearLayout cast below relies on.
        val root = inflater.inflate(R.layout.fragment_news_details, parent, false)
        // A null parent with attachToParent true throws here.
        if (attachToParent) parent!!.addView(root)
        return NewsDetailsBinding(
            root as LinearLayout,
            find(root, R.id.tbNews),
            find(root, R.id.swipeRefresh),
            find(root, R.id.tvNewsDescription),
            find(root, R.id.newsDetailsLoadingStub),
            find(root, R.id.retry),
            find(root, R.id.btnNewsScheme),
        )
    }

    /**
     * Searches the root's descendants; a null result fails at inflation, naming the id's resource.
     */
    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
