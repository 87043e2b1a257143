/*
 * Binds a header row: inflate creates item_header_scheme, and bind finds titleView and iconView
 * under its root. bind throws NullPointerException if either view is absent, then wraps both with
 * the LinearLayout root.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/** View binding of layout/item_header_scheme: a header row of the local schemes list (title, icon). */
class ItemHeaderSchemeBinding(
    @JvmField val root: LinearLayout,
    @JvmField val titleView: MaterialTextView,
    @JvmField val iconView: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        /**
         * Inflates unattached so that the layout's own root reaches bind; attachToParent true with
         * a null parent throws at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderSchemeBinding {
            val root = inflater.inflate(R.layout.item_header_scheme, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * titleView is looked up first, so a row lacking both views reports titleView.
         */
        @JvmStatic
        fun bind(rootView: View): ItemHeaderSchemeBinding {
            val titleView = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.titleView)
                ?: throw missing(rootView, R.id.titleView)
            val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconView)
                ?: throw missing(rootView, R.id.iconView)
            // The cast happens only after both lookups succeed, so a root that is not a
            // LinearLayout then throws ClassCastException.
            return ItemHeaderSchemeBinding(rootView as LinearLayout, titleView, iconView)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
