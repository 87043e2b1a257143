package app.backup3

import app.models.ApiResult
import app.models.DownloadSchemeException
import app.models.Failure2
import app.models.Success
import app.network.ContentRepository
import app.network.ItemRepository
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

// The demo scheme's steps of the map's load (runMapViewModelLoad).

/** Whether the device holds no scheme yet: neither a stored nor a user's own one. */
internal suspend fun MapViewModel.holdsNoScheme(): Boolean =
    launchBlock.primaryEndpoint.first().isEmpty() && launchBlock.secondaryEndpoint.first().isEmpty()

/**
 * Downloads scheme [id]'s file without a sign-in (the demo scheme is free) to
 * ContentRepository.downloadDir/<id>, as OfflineDownloader places scheme files: Success with the
 * file's path, or Failure2 when the request or the write fails.
 */
internal suspend fun MapViewModel.downloadScheme(id: String): ApiResult<String> = try {
    val file = File(GlobalContext.get().get<ContentRepository>().downloadDir, id)
    val body = (itemSource as ItemRepository).api.getSchemeLink("", id)
    file.parentFile?.mkdirs()
    body.byteStream().use { input -> file.outputStream().use { output -> input.copyTo(output) } }
    Success(file.path)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Failure2(DownloadSchemeException(e.message ?: id))
}
