package app.actions

import android.os.Bundle
import comments.CommentResultFragment

/** Hands a result under "new_comment_request_key" to the comment screen it was registered on. */
class NewCommentResultListener(private val fragment: CommentResultFragment<*>) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        CommentResultFragment.onCommentResult(fragment, requestKey, bundle)
    }
}
