package comments

import app.models.AppEventBase
import app.models.Comments
import app.models.Failure2
import app.models.Success

/**
 * The comments screen's load, run again whenever the sign-in token or the reload flag changes
 * (combine's transform; [token] is the token, the flag is only a trigger). The user's own comment
 * goes to the view model's selectedComment (the screen draws it); the result holds the other
 * comments, or the failure.
 */
class SchemeCommentsLoader(private val viewModel: SchemeCommentsViewModel) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(token: Any?, flag: Any?): Any? {
        val response: AppEventBase = viewModel.comments
            .requestOptionalAuth(token as String?, viewModel.schemeId)
        return when (response) {
            is Success<*> -> {
                val comments = response.value as Comments
                viewModel.selectedComment.value = comments.my
                Success(comments.other)
            }
            is Failure2 -> Failure2(response.error)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
