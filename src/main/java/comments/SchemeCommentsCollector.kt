/*
 * Writes the fragment's view model states into fragment.binding. Each emit casts the value to what
 * its flow carries (an ApiResult holding a list, a nullable Scheme or a nullable CommentMy) and
 * updates the matching views. The list branch and the own-comment branch both set the visibility
 * of emptyView and ratingView, so whichever emits last decides them. The header and own-comment
 * branches end by calling fragment.updateVisibility. The own-comment branch also reads the
 * adapter's current list and the summary's current value, so its choice of placeholder depends on
 * what the list branch has already submitted.
 */
package comments

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.log.LoggerRegistry
import app.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import app.models.AppEventBase
import app.models.CommentMy
import app.models.Failure2
import app.models.NotFoundException
import app.models.Scheme
import app.models.Success
import app.models.UnknownException
import androidx.navigation.fragment.NavHostFragment
import app.util.getOrNull
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import app.ui.helpers.ViewUtils

/**
 * Renders the states of [SchemeCommentsFragment]: the comment list ([kind] 0),
 * the scheme header (1) and the user's own comment (any other value).
 */
class SchemeCommentsCollector(
    private val fragment: SchemeCommentsFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * kind is fixed at construction, so each instance handles one flow. A value of a type other
     * than the one its branch expects fails the cast with ClassCastException instead of being
     * skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only Failure2 and Success change views; any other ApiResult leaves everything as
                // it is and is only logged.
                when (val state = value as ApiResult<*>) {
                    is Failure2 -> {
                        val exception = state.error
                        // Failures whose exception is neither UnknownException nor
                        // NotFoundException change nothing on screen.
                        if (exception is UnknownException) {
                            val binding = fragment.binding
                            val appExceptionView = binding.appExceptionView
                            // The content, rating and empty views are hidden before the error view
                            // is shown, so the error replaces whatever was visible.
                            binding.commentsView.visibility = View.GONE
                            binding.ratingView.visibility = View.GONE
                            binding.emptyView.visibility = View.GONE
                            appExceptionView.setAppException(exception)
                            appExceptionView.visibility = View.VISIBLE
                        } else if (exception is NotFoundException) {
                            val message = fragment.getString(R.string.comments_no_scheme)
                            ViewUtils.showToastIfAttached(fragment, message)
                            // Popping the back stack leaves this screen once the scheme is not
                            // found; the toast is shown only while the fragment is attached.
                            NavHostFragment.findNavController(fragment).popBackStack()
                        }
                    }
                    is Success<*> -> {
                        // Unchecked cast: the elements are handed to the adapter unchanged, so no
                        // element type check happens here.
                        val comments = state.data as List<*>
                        val binding = fragment.binding
                        val emptyView = binding.emptyView
                        val commentsListHeader = binding.commentsListHeader
                        val commentsView = binding.commentsView
                        val ratingView = binding.ratingView
                        // Hidden on every success, so a list arriving after an error clears the
                        // error view again.
                        binding.appExceptionView.visibility = View.GONE
                        // An empty list hides the rating block along with the list header and the
                        // scroll view, and shows only the placeholder.
                        if (comments.isEmpty()) {
                            ratingView.visibility = View.GONE
                            commentsView.visibility = View.GONE
                            commentsListHeader.visibility = View.GONE
                            emptyView.visibility = View.VISIBLE
                        } else {
                            emptyView.visibility = View.GONE
                            ratingView.visibility = View.VISIBLE
                            commentsView.visibility = View.VISIBLE
                            commentsListHeader.visibility = View.VISIBLE
                            fragment.commentsAdapter.submitList(comments)
                            // unVeil runs only for a non-empty list, so an empty result leaves the
                            // recycler in its veiled state while its scroll container is hidden.
                            binding.recyclerView.unVeil()
                        }
                    }
                    else -> LoggerRegistry.rootLogger.error("Unexpected state: %s", value)
                }
            }
            1 -> {
                // A null Scheme leaves the previous header text and rating in place but still
                // refreshes visibility.
                val scheme = value as Scheme?
                if (scheme != null) {
                    val rating = scheme.rating
                    fragment.binding.titleText.text = scheme.name
                    val commentsCount: TextView = fragment.binding.commentsCount
                    val resources: Resources = fragment.requireContext().resources
                    val count = rating.count
                    val average = rating.average
                    // count is used twice: once to choose the plural form and once as the format
                    // argument. In English, for example, a count of 1 picks the singular form and
                    // 5 the plural form, each with the number filled in.
                    commentsCount.text = resources.getQuantityString(R.plurals.plurals_comments_count, count, count)
                    // The average is printed with toString, so no locale decimal separator or
                    // rounding is applied to it.
                    fragment.binding.ratingAverage.text = average.toString()
                    fragment.averageRatingBar.setRating(average)
                }
                fragment.updateVisibility()
            }
            else -> {
                val comment = value as CommentMy?
                if (comment != null) {
                    fragment.binding.createdAt.text = ViewUtils.formatDate(comment.createdAt)
                    fragment.binding.myCommentRatingBar.setRating(comment.rating.toFloat())
                    val text = comment.text
                    // A null text, like a null statusComment below, leaves the text from an
                    // earlier emission in place instead of clearing it.
                    if (text != null) {
                        fragment.binding.commentText.text = text
                    }
                    val statusComment = comment.statusComment
                    if (statusComment != null) {
                        (fragment.binding.myCommentStatus.statusCommentText as MaterialTextView).text = statusComment
                    }
                    val myCommentStatus = fragment.binding.myCommentStatus
                    val statusCommentText: View = myCommentStatus.statusCommentText as MaterialTextView
                    val status = myCommentStatus.status as MaterialTextView
                    // The branch is chosen by enum ordinal, so the mapping of 0 to approved, 1 to
                    // under consideration and 2 to rejected follows the declaration order of the
                    // status enum. Reordering its constants changes what is shown.
                    when (comment.status.ordinal) {
                        // Unlike the other two cases, this one does not set status visible, so
                        // status keeps whatever visibility it had before.
                        0 -> {
                            status.text = fragment.getString(R.string.my_comments_status_approve)
                            status.setTextColor(
                                fragment.resources.getColor(R.color.colorOnSecondary, fragment.requireContext().theme)
                            )
                            val drawable: Drawable? = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.background_comment_approve
                            )
                            // A missing drawable keeps the previous background, which may be the
                            // one set for an earlier status.
                            if (drawable != null) {
                                status.background = drawable
                            }
                            statusCommentText.visibility = View.GONE
                        }
                        1 -> {
                            status.text = fragment.getString(R.string.my_comments_status_consideration)
                            status.setTextColor(
                                fragment.resources.getColor(R.color.colorOnPrimary, fragment.requireContext().theme)
                            )
                            val drawable: Drawable? = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.background_comment_pending
                            )
                            if (drawable != null) {
                                status.background = drawable
                            }
                            status.visibility = View.VISIBLE
                            statusCommentText.visibility = View.GONE
                        }
                        2 -> {
                            status.text = fragment.getString(R.string.my_comments_status_rejected)
                            status.setTextColor(
                                fragment.resources.getColor(R.color.textColorError, fragment.requireContext().theme)
                            )
                            val drawable: Drawable? = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.background_comment_rejected
                            )
                            if (drawable != null) {
                                status.background = drawable
                            }
                            status.visibility = View.VISIBLE
                            // Rejected is the only status that shows statusCommentText.
                            statusCommentText.visibility = View.VISIBLE
                        }
                        else -> {
                            // Returning here skips the edit button listener, the visibility
                            // changes and the updateVisibility call below.
                            LoggerRegistry.rootLogger.error("Unexpected state: %s", value)
                            return
                        }
                    }
                    (myCommentStatus.editButton as MaterialButton).setOnClickListener(
                        EditCommentClickListener(fragment, comment)
                    )
                    // Having an own comment keeps the rating block visible and the placeholder
                    // hidden even when the comment list is empty.
                    fragment.binding.ratingView.visibility = View.VISIBLE
                    fragment.binding.emptyView.visibility = View.GONE
                } else if (fragment.commentsAdapter.currentList.isEmpty()
                    && (fragment.viewModel.summary.value as ApiResult<*>).getOrNull() != null
                ) {
                    // No own comment and an empty loaded list: show the empty placeholder
                    fragment.binding.ratingView.visibility = View.GONE
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
                // Runs for both a present and an absent own comment; only the unknown-status
                // return above skips it.
                fragment.updateVisibility()
            }
        }
    }
}
