package comments

import android.net.Uri
import app.data.DraftStore
import app.repository.Repository
import app.models.AppEventBase
import app.models.BadRequestException
import app.models.CommentMy
import app.models.Failure2
import app.models.NeedAuthException
import app.network.ApiRepository
import app.network.AuthRepository
import app.palette.ImageStorage
import app.ui6.ToggleViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.map.overlay2.ShowOperationResult

class CommentViewModel(
    private val scope: CoroutineScope,
    private val commentApi: Repository,
    private val idStore: AuthRepository,
    private val draftStore: DraftStore,
    private val imageStorage: ImageStorage,
) : ToggleViewModel() {

    companion object {
        val VERSION = IntRange(1, 5)
    }

    private val canSendState = MutableStateFlow(false)
    val canSendFlow = canSendState

    var schemeId: String? = null

    var savedDraft: CommentMy? = null

    @JvmField
    var rating: Int = 0

    @JvmField
    var photoUri: Uri? = null

    @JvmField
    var tempFile: File? = null

    var commentText: String = ""

    suspend fun loadComment(commentId: String): AppEventBase {
        // Without a stored session this returns the auth failure and makes no request.
        val session = idStore.readSession() ?: return Failure2(NeedAuthException(""))
        setFlag(true)
        val response = (commentApi as ApiRepository).requestAuthorizedMapped(session, commentId)
        setFlag(false)
        // A null response is reported as the same auth failure as a missing session.
        return response ?: Failure2(NeedAuthException(""))
    }

    fun updateCanSend() {
        // Retries when another thread changes the value between the read and the set; the new
        // value is recomputed on each attempt.
        while (true) {
            val old = canSendState.value
            // Sendable only if something changed, a rating was picked and the text is not blank.
            if (canSendState.compareAndSet(old, hasChanges() && rating != 0 && !commentText.isBlank())) return
        }
    }

    fun hasChanges(): Boolean {
        val saved = savedDraft
        // With no saved draft, any filled field counts as a change.
        if (saved == null) {
            return photoUri != null || tempFile != null || !commentText.isBlank() || rating != 0
        }
        // Photo is compared as a string and a null draft text as "". Example: draft rating 4 and
        // text null, current rating 4, text "", same photo gives no change.
        return !(rating == saved.rating && photoUri?.toString() == saved.image && commentText == (saved.text ?: ""))
    }

    /** Where the camera writes the photo: the temp file, made on first use. */
    val tempPhotoUri: Uri
        get() = Uri.fromFile(tempFile ?: File.createTempFile("comment_photo", ".jpg").also { tempFile = it })

    /**
     * Sends the form as the user's comment on [schemeId] (a new one, or the saved draft's edit); the
     * outcome goes to the screen as "OPERATION_SEND". A picked photo (a content uri) is sent from a copy
     * made through the image storage and deleted after; the image is removed when the draft had one and
     * the form has none now.
     */
    fun sendComment() {
        val scheme = schemeId ?: return
        scope.launch {
            val session = idStore.readSession()
            // As BackgroundJob 6 sent it: a rating outside VERSION or a text over 300 characters is
            // refused before any request.
            val result = if (session == null) Failure2(NeedAuthException(""))
            else if (rating !in VERSION || commentText.length > 300) Failure2(BadRequestException(""))
            else {
                setFlag(true)
                val uri = photoUri
                val copy = if (uri?.scheme == "content") imageStorage.saveImage(uri.toString())?.let(::File) else null
                val image = when {
                    uri == null -> null
                    tempFile != null && uri == Uri.fromFile(tempFile) -> tempFile
                    uri.scheme == "file" -> uri.path?.let(::File)
                    else -> copy
                }
                val removeImage = savedDraft?.image != null && uri == null
                val text = commentText.takeIf { it.isNotBlank() }
                (commentApi as ApiRepository).uploadImage(session, scheme, rating, text, image, removeImage)
                    .also { setFlag(false) }
                    .also { copy?.let { imageStorage.deleteImage(it.path) } }
            }
            events.send(ShowOperationResult(result, "OPERATION_SEND"))
        }
    }

    /** Deletes the user's comment; the outcome goes to the screen as "OPERATION_DELETE". */
    fun deleteComment(comment: CommentMy) {
        scope.launch {
            val session = idStore.readSession()
            val result = if (session == null) Failure2(NeedAuthException("")) else {
                setFlag(true)
                (commentApi as ApiRepository).requestAuthorized(session, comment.id).also { setFlag(false) }
            }
            events.send(ShowOperationResult(result, "OPERATION_DELETE"))
        }
    }
}
