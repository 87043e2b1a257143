package comments

import ru.obtavia.R
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ui.dialogs.DialogBuilder

/**
 * Fills the confirm sheet shown when the review editor is left with changes (ClickHandler 0); on
 * confirm [leave] (ActionInvoker 4) navigates up and the changes are dropped.
 */
class LeaveCommentDialog(
    private val fragment: CommentFragment,
    private val leave: ActionInvoker,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.new_comment_leave_title)
        builder.subtitle = fragment.getString(R.string.new_comment_leave_text)
        builder.onConfirm = leave
    }
}
