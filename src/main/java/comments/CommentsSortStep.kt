package comments

import app.models.CommentScheme
import app.models.Success

/**
 * The comments screen's sort step (combine's transform over the loaded comments and the chosen
 * [CommentFilter]): a loaded list comes back in that order (newest or oldest first, or the highest
 * or lowest rating first, the newest first among equal ratings); a failure passes unchanged.
 */
class CommentsSortStep : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(result: Any?, order: Any?): Any? {
        if (result !is Success<*>) return result
        @Suppress("UNCHECKED_CAST")
        val comments = result.value as List<CommentScheme>
        val newestFirst = comments.sortedByDescending { it.createdAt }
        return Success(
            when (order as CommentFilter) {
                CommentFilter.NEW_FIRST -> newestFirst
                CommentFilter.OLD_FIRST -> comments.sortedBy { it.createdAt }
                CommentFilter.POSITIVE_FIRST -> newestFirst.sortedByDescending { it.rating }
                CommentFilter.NEGATIVE_FIRST -> newestFirst.sortedBy { it.rating }
            }
        )
    }
}
