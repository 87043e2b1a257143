package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/** View binding of layout/view_comment_status, the user's review's moderation status (FragmentSchemeCommentsBinding.myCommentStatus). */
class ViewCommentStatusBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val editButton: MaterialButton,
    @JvmField val status: MaterialTextView,
    @JvmField val statusCommentText: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): ViewCommentStatusBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ViewCommentStatusBinding(view as ConstraintLayout, find(R.id.editButton), find(R.id.status), find(R.id.statusCommentText))
        }
    }
}
