package comments

import app.models.Scheme
import app.network.AuthRepository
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
 * Deletes the user's own comment on the server with the session token, then clears it from the
 * screen and reloads the list. Nothing happens without a comment or a session.
 */
fun SchemeCommentsViewModel.deleteMyComment() {
    val comment = (selectedComment.value as? app.models.CommentMy) ?: myComment.value ?: return
    viewModelScope.launch {
        val token = repository.readSession() ?: return@launch
        (commentsSource as app.network.ApiRepository).requestAuthorized(token, comment.id)
        selectedComment.value = null
        myComment.value = null
        reload()
    }
}

/** After an edit: the list is loaded again, so the new [rating] and comment show. */
fun SchemeCommentsViewModel.showCommentsPage(@Suppress("UNUSED_PARAMETER") rating: app.models.Rating) = reload()
