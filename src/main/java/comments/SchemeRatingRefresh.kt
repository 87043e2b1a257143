package comments

import app.models.Rating
import kotlinx.coroutines.CoroutineScope

/**
 * Started by the comments screen's view model when it is opened with a rating in its arguments (a
 * comment notice carries the scheme's new average and count): the comments are loaded again, so
 * the list matches that rating ([showCommentsPage]).
 */
class SchemeRatingRefresh(
    private val viewModel: SchemeCommentsViewModel,
    private val rating: Rating,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showCommentsPage(rating)
    }
}
