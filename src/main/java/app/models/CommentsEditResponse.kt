/*
 * Pairs a Rating with the viewer's own CommentMy, which may be null.
 */
package app.models

data class CommentsEditResponse(
    val rating: Rating,
    val my: CommentMy?,
)
