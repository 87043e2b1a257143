package app.network

import app.models.Completed
import app.models.DownloadSchemeException
import app.models.DownloadingState
import app.models.Failure2
import app.models.Scheme
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What the download job's error handler (BackupUploadJob) launches when the download of [scheme]
 * fails: the download state becomes Completed with a failure carrying the error's message (a null
 * message becomes ""), with the target [file]'s path and the [overwrite] flag, as the schemes
 * screen (StateCollector) reads a failed download. [completion] is the continuation slot of the
 * lambda's form.
 */
class SchemeDownloadFailureTask(
    private val repository: ItemRepository,
    private val scheme: Scheme,
    private val error: Throwable,
    private val file: File,
    private val overwrite: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val failure = Failure2(DownloadSchemeException(error.message ?: ""))
        repository.state.emit(DownloadingState(scheme, Completed(failure), file.path, overwrite))
    }
}
