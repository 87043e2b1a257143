package app.network

import app.models.Completed
import app.models.Loading
import app.models.Scheme
import app.models.Success
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The download of [scheme]'s file that OfflineDownloader launches on IO (its job is kept in
 * ItemRepository.jobsById): the file is requested with [token] (none for a free scheme without a
 * sign-in), written to [file], and each step goes out as the download state through
 * SwitchingCollector: Loading(percent) while it is written, then Completed(Success(path)).
 * [overwrite] travels with the state as its update flag. A failure reaches the job's error handler
 * (BackupUploadJob). [completion] is the continuation slot of the lambda's form.
 */
class SchemeDownloadTask(
    private val overwrite: Boolean,
    private val repository: ItemRepository,
    private val scheme: Scheme,
    private val token: String?,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val states = SwitchingCollector(repository, scheme, file, overwrite)
        states.emit(Loading(0))
        val body = repository.api.getSchemeLink(token?.let { "Bearer $it" } ?: "", scheme.id)
        file.parentFile?.mkdirs()
        val total = body.contentLength()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                var shown = 0
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    output.write(buffer, 0, count)
                    written += count
                    val percent = if (total > 0) (written * 100 / total).toInt() else 0
                    if (percent != shown) {
                        shown = percent
                        states.emit(Loading(percent))
                    }
                }
            }
        }
        states.emit(Completed(Success(file.path)))
    }
}
