/*
 * Inflates the news fragment layout and builds a NewsBinding from its toolbar, recycler frame and
 * error view. As a three-argument function of inflater, parent and attach flag, it returns null
 * and logs the full resource name of the first required child view it cannot find.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.NewsBinding
import app.log.LoggerRegistry.rootLogger as Logger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView

object NewsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NewsBinding? {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): NewsBinding? {
        // The layout is inflated with attachToRoot false, so it joins the parent only through the
        // explicit addView below; a non-null p2 still supplies the layout params.
        val root = p1.inflate(R.layout.fragment_news, p2, false)

        if (p3) {
            // When p3 is true, p2 must not be null; a null parent here throws
            // NullPointerException.
            p2!!.addView(root)
        }

        // The checks run in the order appbar, error view, recycler, toolbar, and the first missing
        // one ends the call; the appbar is only checked for and is not passed into the binding.
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbar)
        if (appbar == null) {
            // getResourceName turns the numeric ID into its package:type/name form for the log
            // line.
            val name = root.resources.getResourceName(R.id.appbar)
            Logger.e("Missing required view with ID: $name")
            return null
        }

        val errorView = ViewBindings.findChildViewById<AppExceptionView>(root, R.id.newsAppExceptionView)
        if (errorView == null) {
            val name = root.resources.getResourceName(R.id.newsAppExceptionView)
            Logger.e("Missing required view with ID: $name")
            return null
        }

        val recycler = ViewBindings.findChildViewById<VeilRecyclerFrameView>(root, R.id.recycler_view)
        if (recycler == null) {
            val name = root.resources.getResourceName(R.id.recycler_view)
            Logger.e("Missing required view with ID: $name")
            return null
        }

        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
        if (toolbar == null) {
            val name = root.resources.getResourceName(R.id.toolbar)
            Logger.e("Missing required view with ID: $name")
            return null
        }

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException.
        return NewsBinding(
            root as ConstraintLayout,
            toolbar,
            recycler,
            errorView,
        )
    }
}

/** The short form of the root logger's error line that the lookups above use. */
private fun app.log.Logger.e(msg: String) = error(msg)
