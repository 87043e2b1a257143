/*
 * Builds a FragmentCommentBinding by inflating the comment layout and looking up each required
 * child view by id. Any lookup that finds nothing logs the view's resource name and ends the
 * inflate with null, so a binding is returned only when all sixteen ids resolve. Only some of the
 * found views are handed to the binding constructor, with the root as its first argument. The rest
 * are only checked for presence. Callers reach it through INFLATER.
 */
package comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentCommentBinding
import app.log.Logger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar
import ru.obtavia.app.ui.view.PhotoPickerWidget

/**
 * Typed lookup through ViewBindings.findChildViewById that gives null when no descendant has the
 * id, which each check below turns into an early return.
 */
internal inline fun <reified T : View> View.findChild(@IdRes id: Int): T? = ViewBindings.findChildViewById(this, id)

public object CommentBindingInflater {
    // Function-value form of inflateBinding, so it can be passed wherever a (LayoutInflater,
    // ViewGroup?, Boolean) factory is expected.
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommentBinding? =
        { inflater, parent, attachToParent -> inflateBinding(inflater, parent, attachToParent) }

    private fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCommentBinding? {
        // Inflated with attachToParent false, so the layout params still come from parent but the
        // view is added by hand below.
        val root: View = inflater.inflate(R.layout.fragment_comment, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent!!.addView(root)
        }
        val id = R.id.appbar
        // The app bar is found but not stored, so this check only makes inflation fail when it is
        // missing from the layout.
        root.findChild<AppBarLayout>(id) ?: run {
            // getResourceName gives the full package:type/entry name, which is what the log shows.
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id)}")
            return null
        }
        val id2 = R.id.commentsTextInput
        val commentsTextInput = root.findChild<TextInputEditText>(id2) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id2)}")
            return null
        }
        val id3 = R.id.commentsView
        root.findChild<NestedScrollView>(id3) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id3)}")
            return null
        }
        val id4 = R.id.deleteCommentButton
        // Two MaterialButtons are looked up that differ only by id, so swapping the delete and
        // send ids in the layout would swap their roles without any error.
        val materialButton = root.findChild<MaterialButton>(id4) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id4)}")
            return null
        }
        val id5 = R.id.disclaimer
        val linearLayout = root.findChild<LinearLayout>(id5) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id5)}")
            return null
        }
        val id6 = R.id.disclaimerImage
        root.findChild<ImageView>(id6) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id6)}")
            return null
        }
        val id7 = R.id.disclaimerText
        root.findChild<MaterialTextView>(id7) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id7)}")
            return null
        }
        val id8 = R.id.photoPicker
        val photoPickerWidget = root.findChild<PhotoPickerWidget>(id8) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id8)}")
            return null
        }
        val id9 = R.id.ratingBar
        val commentRatingBar = root.findChild<CommentRatingBar>(id9) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id9)}")
            return null
        }
        val id10 = R.id.sendCommentButton
        val materialButton2 = root.findChild<MaterialButton>(id10) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id10)}")
            return null
        }
        val id11 = R.id.textCharCount
        val materialTextView2 = root.findChild<MaterialTextView>(id11) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id11)}")
            return null
        }
        val id12 = R.id.titleText
        val materialTextView3 = root.findChild<MaterialTextView>(id12) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id12)}")
            return null
        }
        val id13 = R.id.toolbar
        val materialToolbar = root.findChild<MaterialToolbar>(id13) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id13)}")
            return null
        }
        // Like the app bar and the disclaimer image and text, these three labels are required but
        // are not passed to the binding.
        val id14 = R.id.tv_new_rating
        root.findChild<MaterialTextView>(id14) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id14)}")
            return null
        }
        val id15 = R.id.tv_new_text
        root.findChild<MaterialTextView>(id15) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id15)}")
            return null
        }
        val id16 = R.id.tv_photo
        root.findChild<MaterialTextView>(id16) ?: run {
            Logger.error("Missing required view with ID: ${root.resources.getResourceName(id16)}")
            return null
        }
        // The root is cast to LinearLayout, so a layout whose top view is another type throws
        // ClassCastException here instead of returning null.
        return FragmentCommentBinding(
            root as LinearLayout,
            commentsTextInput,
            materialButton,
            linearLayout,
            photoPickerWidget,
            commentRatingBar,
            materialButton2,
            materialTextView2,
            materialTextView3,
            materialToolbar,
        )
    }
}
