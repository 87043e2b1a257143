/*
 * Stores route files in the app folder of Yandex Disk through its REST API, as a RouteRepository.
 * Upload and download each take two requests: an authorized API call returns a YandexLink, and its
 * href is then used without the OAuth header. Every request goes through execute, which suspends
 * until OkHttp answers. HTTP error codes become app errors via mapStatusToError, and thrown
 * exceptions become UnknownException, so callers get an ApiResult instead of an exception.
 */
package app.drive

import android.content.Context
import android.net.Uri
import app.models.ApiResult
import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.BadRequestException
import app.models.DriveFile
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import app.network.ContinuationCallback
import app.util.mapSuccess
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import location.RouteRepository
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import ru.obtavia.R

/**
 * accessToken is sent only to API calls, and context supplies apiUrl and the cache folder for
 * downloads.
 */
class YandexDiskStorage(
    private val accessToken: String,
    private val context: Context,
    okHttp: OkHttpClient
) : RouteRepository {

    /**
     * Built from the injected client but without its interceptors and authenticator. The
     * five-minute write and read timeouts leave time for whole-file transfers.
     */
    private val httpClient: OkHttpClient = okHttp.newBuilder().apply {
        interceptors().clear()
        networkInterceptors().clear()
        authenticator(Authenticator.NONE)
        connectTimeout(30, TimeUnit.SECONDS)
        writeTimeout(5, TimeUnit.MINUTES)
        readTimeout(5, TimeUnit.MINUTES)
    }.build()

    /**
     * Fields the API sends beyond the declared ones are skipped instead of failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The Disk API's address, a setting (yandex_disk_api_url) ending in "/". */
    private val apiUrl: String get() = context.getString(R.string.yandex_disk_api_url)

    /**
     * A failure while getting the upload link is returned unchanged and no PUT is attempted.
     */
    override suspend fun addRoute(file: String, silent: Boolean): ApiResult<Unit> {
        val ioFile = File(file)
        // Only the file name is kept. For example, /data/r/a.gpx becomes app:/a.gpx, encoded as
        // app%3A%2Fa.gpx, and overwrite=true replaces a Disk file of the same name.
        val uploadLinkUrl = "${apiUrl}v1/disk/resources/upload?path=${Uri.encode("app:/${ioFile.name}")}&overwrite=true"

        val linkResult = try {
            val call = authorizedRequest(uploadLinkUrl).get().build()
            val res = execute(call)
            // An error response's body is never read, so it is closed here, while string()
            // consumes a successful body.
            if (res.isSuccessful) Success(json.decodeFromString(YandexLink.serializer(), res.body!!.string())) else {
                res.close()
                Failure2(res.code.mapStatusToError())
            }
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }

        return when (linkResult) {
            is Success -> {
                val link = (linkResult.value as YandexLink).href
                try {
                    val body: RequestBody = ioFile.asRequestBody()
                    val call = Request.Builder().url(link).put(body).build()
                    val res = execute(call)
                    // The PUT reply body is not needed, so it is closed before its status is
                    // checked; code stays readable after closing.
                    res.close()
                    if (res.isSuccessful) Success(Unit) else Failure2(res.code.mapStatusToError())
                } catch (e: Exception) {
                    Failure2(UnknownException(e.message ?: ""))
                }
            }
            is Failure2 -> linkResult
        }
    }

    /**
     * Every file is attempted; the first failed deletion, if any, is returned, otherwise Success.
     */
    override suspend fun removeRoutes(files: ArrayList<DriveFile>): ApiResult<Unit> {
        // map is eager, so deletions run one at a time in list order before any failure is picked,
        // and an empty list gives Success.
        val failure = files.map { deleteFile(it) }.firstOrNull { it is Failure2 }
        return failure ?: Success(Unit)
    }

    override suspend fun updateRoute(driveFile: DriveFile): ApiResult<String> {
        // driveFile.id is the Disk path that getRoutes stored, such as app:/a.gpx.
        val downloadInfoUrl = "${apiUrl}v1/disk/resources/download?path=${Uri.encode(driveFile.id)}"

        val linkResult = try {
            val call = authorizedRequest(downloadInfoUrl).get().build()
            val res = execute(call)
            if (res.isSuccessful) Success(json.decodeFromString(YandexLink.serializer(), res.body!!.string())) else {
                res.close()
                Failure2(res.code.mapStatusToError())
            }
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }

        return when (linkResult) {
            is Success -> {
                val dataLink = (linkResult.value as YandexLink).href
                // The download lands in the cache folder under the Drive name and overwrites an
                // earlier copy; its path is the success value.
                val outFile = File(context.cacheDir, driveFile.name)
                downloadTo(dataLink, outFile)
            }
            is Failure2 -> linkResult
        }
    }

    /**
     * Lists the app folder with a single request whose limit covers every item.
     */
    override suspend fun getRoutes(): ApiResult<List<DriveFile>> {
        val result: ApiResult<YandexResourceList> = try {
            val listUrl = "${apiUrl}v1/disk/resources?path=app:/&limit=${Int.MAX_VALUE}"
            val call = authorizedRequest(listUrl).get().build()
            val res = execute(call)
            // The whole body is read as a string before decoding, so listing size is bounded by
            // memory.
            if (res.isSuccessful) Success(res.body!!.string().let { json.decodeFromString(YandexResourceList.serializer(), it) }) else {
                res.close()
                Failure2(res.code.mapStatusToError())
            }
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }

        // A listing without an embedded block yields an empty list, not a failure.
        return result.mapSuccess {
            // The version is read from the name later, as for Google Drive.
            val files = it.embedded?.items.orEmpty().map { itm ->
                DriveFile(
                    id = itm.path,
                    name = itm.name,
                    version = 0
                )
            }
            files
        }
    }

    /**
     * Deletes by Disk path; the reply body is unused and closed at once.
     */
    private suspend fun deleteFile(file: DriveFile): ApiResult<Unit> {
        return try {
            val deleteUrl = "${apiUrl}v1/disk/resources?path=${Uri.encode(file.id)}"
            val call = authorizedRequest(deleteUrl).delete().build()
            val res = execute(call)
            res.close()
            if (res.isSuccessful) Success(Unit) else Failure2(res.code.mapStatusToError())
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }
    }

    // Suspends until OkHttp's asynchronous callback delivers the response.
    private suspend fun execute(call: Request): Response = suspendCancellableCoroutine { cont ->
        val okCall = httpClient.newCall(call)
        okCall.enqueue(ContinuationCallback(cont))
        // Cancellation cancels only this request.
        cont.invokeOnCancellation { okCall.cancel() }
    }

    /**
     * Only API calls get the OAuth header; hrefs from YandexLink are requested with plain
     * builders.
     */
    private fun authorizedRequest(url: String): Request.Builder {
        return Request.Builder()
            .url(url)
            .addHeader("Authorization", "OAuth $accessToken")
    }

    private suspend fun downloadTo(url: String, file: File): ApiResult<String> {
        return try {
            val call = Request.Builder().url(url).get().build()
            val res = execute(call)
            if (res.isSuccessful) {
                // The blocking copy runs on the IO dispatcher, and use closes both streams even
                // when copying throws.
                withContext(Dispatchers.IO) {
                    res.body!!.byteStream().use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
                Success(file.path)
            } else {
                // Closing the unread error body releases the connection.
                res.close()
                Failure2(res.code.mapStatusToError())
            }
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }
    }

    companion object {
        // Maps Yandex Disk HTTP status codes to app errors.
        private fun Int.mapStatusToError(): AppException = when (this) {
            401 -> ForbiddenException("")
            403 -> ForbiddenException("")
            404 -> NotFoundException("")
            400 -> BadRequestException("")
            507 -> BackupDriveIsFull.INSTANCE
            else -> UnknownException("")
        }
    }
}
