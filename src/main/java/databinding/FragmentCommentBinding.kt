/*
 * Holds typed references to the review editor's views: the toolbar, scheme name, rating bar,
 * comment field, photo picker, the delete, close and send buttons, and the disclaimer container.
 * Only the three-argument inflate is offered. It inflates without attaching, then attaches if
 * asked, and passes the result to bind, which checks every id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar
import ru.obtavia.app.ui.view.PhotoPickerWidget

/** View binding of layout/fragment_comment, the review editor. */
class FragmentCommentBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val schemeNameText: TextView,
    @JvmField val ratingBar: CommentRatingBar,
    @JvmField val commentText: TextInputEditText,
    @JvmField val photoPickerWidget: PhotoPickerWidget,
    @JvmField val deleteButton: MaterialButton,
    @JvmField val closeButton: MaterialButton,
    @JvmField val sendButton: MaterialButton,
    @JvmField val disclaimer: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCommentBinding {
            val view = inflater.inflate(R.layout.fragment_comment, parent, false)
            // parent!! makes a true attachToParent with a null parent throw NullPointerException.
            if (attachToParent) parent!!.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentCommentBinding {
            // T is inferred from the constructor parameter that each call fills.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // find adapts to whichever slot it fills, so swapping two calls of the same view
            // class, such as delete_button and close_button, still compiles and silently swaps the
            // views. The order here must follow the constructor.
            return FragmentCommentBinding(
                view as LinearLayout, find(R.id.toolbar), find(R.id.scheme_name_text), find(R.id.rating_bar),
                find(R.id.comment_text), find(R.id.photo_picker_widget), find(R.id.delete_button),
                find(R.id.close_button), find(R.id.send_button), find(R.id.disclaimer),
            )
        }
    }
}
