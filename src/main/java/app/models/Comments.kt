/*
 * Pairs a list of other users' comments with the viewer's own CommentMy, which may be null.
 */
package app.models

import java.util.ArrayList

data class Comments(
    val other: ArrayList<CommentScheme>,
    val my: CommentMy?,
)
