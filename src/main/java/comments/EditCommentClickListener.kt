package comments

import android.view.View
import app.models.CommentMy
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment

/** The edit button of one's own comment on a scheme (ActionClickListener kind 25). */
class EditCommentClickListener(
    private val fragment: SchemeCommentsFragment,
    private val comment: CommentMy
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.editComment(comment)
    }
}
