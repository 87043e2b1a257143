/*
 * Builds a folder row binding. inflate creates the detached layout, adds it to parent if asked,
 * then calls bind. bind resolves five child views by id and passes the root twice, so root and
 * container are one LinearLayout object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R

/**
 * View binding of layout/item_folder, a row of the points screen's folders list. [container] is
 * the row itself, highlighted while selected or while dragged points hover over it.
 */
class ItemFolderBinding(
    @JvmField val root: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val visibleCheck: CheckBox,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val count: TextView,
    @JvmField val moreButton: ImageView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFolderBinding {
            // Inflates detached so the returned view is the row itself, not the parent.
            val view = inflater.inflate(R.layout.item_folder, parent, false)
            // With attachToParent true, a null parent throws NullPointerException.
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemFolderBinding {
            // A local helper that captures view. A missing id throws NullPointerException carrying
            // the id's resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The row's root must be a LinearLayout, or this cast throws ClassCastException.
            val root = view as LinearLayout
            // root fills both the root and container slots, so a background set on container shows
            // on root.
            return ItemFolderBinding(
                root, root, find(R.id.cb_folder_visible), find(R.id.iv_folder_icon),
                find(R.id.tv_folder_title), find(R.id.tv_folder_count), find(R.id.iv_folder_more),
            )
        }
    }
}
