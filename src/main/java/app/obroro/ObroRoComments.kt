package app.obroro

import app.models.CommentMy
import app.models.StoreScheme

/**
 * The user posted (or removed, with null) a comment on the selected scheme: the scheme keeps its id,
 * so the row's comment button offers to edit it (StoreScheme.getPath is the user's comment id).
 */
fun ObroRoViewModel.onPostComment(my: CommentMy?) {
    (selectedScheme as? StoreScheme)?.userCommentId = my?.id
}
