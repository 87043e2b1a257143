package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar

/** The footer of the comments screen's selected comment (layout/view_comment_footer). */
class ViewCommentFooterBinding(
    @JvmField val infoText: TextView,
    @JvmField val schemeNameText: TextView,
    @JvmField val actionButton: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewCommentFooterBinding(
            view.findViewById(R.id.infoText)!!,
            view.findViewById(R.id.schemeNameText)!!,
            view.findViewById(R.id.actionButton)!!,
        )
    }
}

// The selected comment's views and the bottom bar's buttons of layout/fragment_scheme_comments,
// looked up in the bound root (SchemeCommentsBindingInflater builds the binding's fields).
val FragmentSchemeCommentsBinding.authorName: MaterialTextView get() = root.findViewById(R.id.authorName)!!
val FragmentSchemeCommentsBinding.commentDate: MaterialTextView get() = root.findViewById(R.id.commentDate)!!
/** The user's rating of the selected comment: the own review's bar (setupViews' userRatingBar). */
val FragmentSchemeCommentsBinding.userRating: CommentRatingBar get() = myCommentRatingBar
val FragmentSchemeCommentsBinding.commentFooter: ViewCommentFooterBinding
    get() = ViewCommentFooterBinding.bind(root.findViewById(R.id.commentFooter)!!)
val FragmentSchemeCommentsBinding.bestCommentButton: MaterialButton get() = root.findViewById(R.id.bestCommentButton)!!
val FragmentSchemeCommentsBinding.deleteCommentButton: MaterialButton get() = root.findViewById(R.id.deleteCommentButton)!!

/**
 * The user's own review (its title, rating, date, status with the edit button) and the delete button:
 * shown together while the screen holds the user's comment, hidden with none (signed out, or
 * deleted).
 */
fun FragmentSchemeCommentsBinding.showMyComment(shown: Boolean) {
    val visibility = if (shown) View.VISIBLE else View.GONE
    listOf(myCommentTitle, myCommentRatingBar, createdAt, myCommentStatus.root, deleteCommentButton).forEach { it.visibility = visibility }
}
