package comments

import app.models.Scheme
import app.network.AuthRepository
import app.comments.CommentsEditResponseUI
import app.ui6.ToggleViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** A signed-in user: an access token is stored (a user without a subscription has no subscription data). */
fun AuthRepository.isAuthorized(): Boolean = !runBlocking { readSession() }.isNullOrBlank()

/** A scheme the user owns (free or bought, as the store counts it) can be commented on. */
val Scheme.canComment: Boolean get() = free || purchased || billingPurchased

val Scheme.schemeId: String get() = id

val Scheme.schemeName: String get() = name

/** Loads the comments again: flips the loading flag, whose every change rebuilds the list (as SchemeCommentsAction type 1). */
fun SchemeCommentsViewModel.reload() {
    @Suppress("UNCHECKED_CAST")
    val flag = loadingState as kotlinx.coroutines.flow.MutableStateFlow<Boolean>
    flag.update { !it }
}

/** The spinner's [position] is the sort order's ordinal ([CommentFilter]). */
fun SchemeCommentsViewModel.changeSort(position: Int) {
    val order = CommentFilter.entries.getOrNull(position) ?: return
    @Suppress("UNCHECKED_CAST")
    (sortOrder as kotlinx.coroutines.flow.MutableStateFlow<CommentFilter>).value = order
}

/** The best rated comments first. */
fun SchemeCommentsViewModel.showBestComment() = changeSort(CommentFilter.POSITIVE_FIRST.ordinal)

/** Asks the screen to open the comment editor for a new comment (SchemeCommentsFragment collects [ToggleViewModel.events]). */
fun SchemeCommentsViewModel.addComment() {
    @Suppress("UNCHECKED_CAST")
    (events as kotlinx.coroutines.channels.Channel<Any?>).trySend(AddCommentRequest)
}

/** The event [addComment] sends. */
object AddCommentRequest

/**
 * Deletes the user's own comment on the server with the session token; the server's answer (the
 * scheme's new rating, no comment) goes to the screen as an edit's result does
 * ([CommentsEditResponseUI], which the screen hands to its comment result). Nothing happens without
 * a comment or a session, or when the server refuses.
 */
fun SchemeCommentsViewModel.deleteMyComment() {
    val comment = selectedComment.value ?: return
    viewModelScope.launch {
        val token = repository.readSession() ?: return@launch
        val result = (commentsSource as app.network.ApiRepository).requestAuthorized(token, comment.id)
        val response = (result as? app.models.Success<*>)?.value as? app.models.CommentsEditResponse ?: return@launch
        @Suppress("UNCHECKED_CAST")
        (events as kotlinx.coroutines.channels.Channel<Any?>).trySend(CommentsEditResponseUI(response.rating, response.my))
    }
}

/** After an edit: the scheme's stored [rating] becomes the server's new one (the header shows it) and the list is loaded again. */
fun SchemeCommentsViewModel.showCommentsPage(rating: app.models.Rating) {
    viewModelScope.launch { dataSource.saveRating(schemeId, rating) }
    reload()
}
