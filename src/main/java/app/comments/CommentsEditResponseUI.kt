/*
 * Serializable value pairing a Rating with a CommentMy that may be null.
 */
package app.comments

import app.models.CommentMy
import app.models.Rating
import java.io.Serializable

data class CommentsEditResponseUI(val rating: Rating, val my: CommentMy?) : Serializable
