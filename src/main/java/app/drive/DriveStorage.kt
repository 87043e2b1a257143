/*
 * Uploads, lists, downloads and deletes zip route archives kept in one Google Drive folder,
 * serving the RouteRepository contract. One Drive client is built in init and shared by every
 * method. The folder id is read lazily on first use. Downloads land in the app cache and resume a
 * partial copy when the server accepts byte ranges. Each method turns exceptions into Failure2
 * with an AppException by the same mapping of HTTP status codes, and returns Success otherwise.
 */
package app.drive

import android.content.Context

import com.google.api.client.http.HttpResponse
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials

import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.DriveFile
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.ApiResult as Result
import app.models.Success
import app.models.UnknownException

import location.RouteRepository
import ru.obtavia.R

import java.io.File
import java.io.FileOutputStream
import java.io.FileInputStream
import java.util.Collections

/**
 * Each instance builds its own Drive client from the constructor's token value and the root URL
 * setting. The context is also kept to reach the cache directory used by downloads.
 */
class DriveStorage(rootUrl: String, private val context: Context,
) : RouteRepository {
    /**
     * Lazy, so the folder id is read only when an upload or listing first needs it, then reused;
     * building this object does not touch it.
     */
    private val folderId = lazy {
        env.ROUTES_FOLDER_ID.value
    }

    private val driveService: Drive

    init {
        val httpTransport = NetHttpTransport()
        // The constructor's rootUrl argument becomes the access token's value, with no expiry
        // given; the adapter then attaches it to every request this client sends.
        val token = AccessToken(rootUrl, null)
        val requestInitializer = HttpCredentialsAdapter(GoogleCredentials.create(token))
        val serviceBuilder = Drive.Builder(httpTransport, GsonFactory.getDefaultInstance(), requestInitializer)
        // The Drive server's root address is a setting (google_drive_root_url), not a fixed host.
        serviceBuilder.setRootUrl(context.getString(R.string.google_drive_root_url))
        serviceBuilder.setApplicationName("dapdrift")
        driveService = serviceBuilder.build()
    }

    override suspend fun addRoute(filePath: String, replaceExisting: Boolean): Result<Unit> {
        return try {
            val file = File(filePath)
            val fileLength = file.length()
            val metadata = com.google.api.services.drive.model.File()
            metadata.setName(file.name)
            // Setting this parent places the upload in the routes folder, which the listing query
            // in getRoutes filters on.
            metadata.setParents(listOf(folderId.value))

            // InputStreamContent принимает имя типа
            val mediaContent = InputStreamContent("application/zip", FileInputStream(file))
            // Giving the length tells the uploader the total size; a missing file already makes
            // FileInputStream throw above, which ends as UnknownException.
            mediaContent.setLength(fileLength)

            val createRequest = driveService.files().create(metadata, mediaContent)
            // Only the new file's id is asked back, and it is used just for the log line.
            createRequest.setFields("id")

            // Upload in 10 MiB chunks
            createRequest.mediaHttpUploader.apply {
                setChunkSize(10485760)
            }

            val uploadedFile: com.google.api.services.drive.model.File = createRequest.execute()
            println("Dapdrift_Drive Файл загружен: ${uploadedFile.id}")

            Success(Unit)
        } catch (e: GoogleJsonResponseException) {
            // Same mapping in all four methods: 401 gives NeedAuthException; 403 gives
            // BackupDriveIsFull when any error reason is storageQuotaExceeded, else
            // ForbiddenException; 404 gives NotFoundException; any other code gives
            // UnknownException. Null details give an empty message.
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.details?.message.orEmpty())
                403 -> {
                    if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) {
                        BackupDriveIsFull.INSTANCE
                    } else {
                        ForbiddenException(message = e.details?.message.orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.details?.message.orEmpty())
                else -> UnknownException(message = e.details?.message.orEmpty())
            }
            Failure2(error)
        } catch (e: IllegalStateException) {
            // IllegalStateException is reported as Forbidden; this catch must stay before the
            // Exception catch, which would otherwise take it.
            Failure2(ForbiddenException(message = e.message.orEmpty()))
        } catch (e: Exception) {
            Failure2(UnknownException(message = e.message.orEmpty()))
        }
    }

    /**
     * Each file is handled in its own try, so one failure does not stop the rest. After all files
     * are tried, the last error is returned as Failure2; otherwise the result is Success(Unit).
     */
    override suspend fun removeRoutes(list: ArrayList<DriveFile>): Result<Unit> {
        // Holds the latest failure; an empty list never sets it, so it yields Success(Unit).
        var error: AppException? = null
        list.forEach { driveFile ->
            try {
                val getRequest =
                    driveService.files().delete(driveFile.id)
                getRequest.execute()
            } catch (e: GoogleJsonResponseException) {
                // Overwrites any earlier error: three files where the second gives 404 and the
                // third succeeds end as Failure2(NotFoundException).
                error = when (e.statusCode) {
                    401 ->  NeedAuthException(message = e.details?.message.orEmpty())
                    403 -> {
                        if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) {
                            BackupDriveIsFull.INSTANCE
                        } else {
                            ForbiddenException(message = e.details?.message.orEmpty())
                        }
                    }

                    404 ->  NotFoundException(message = e.details?.message.orEmpty())
                    else ->  UnknownException(message = e.details?.message.orEmpty())
                }
            } catch (e: IllegalStateException) {
                 error = ForbiddenException(message = e.message.orEmpty())
            } catch (e: Exception) {
                 error = UnknownException(message = e.message.orEmpty())
            }
        }
        error?.let { return Failure2(it) }
        return Success(Unit)
    }

    override suspend fun updateRoute(file: DriveFile): Result<String> {
        return try {
            // The local copy sits in the cache directory under the Drive file's name, so an
            // earlier partial download with the same name is found again.
            val filePath = File(context.cacheDir, file.name)
            // Rejects names resolving outside the cache, such as ones with "..", or to the cache
            // itself, such as "."; the IllegalArgumentException from require reaches the last
            // catch and becomes UnknownException.
            requireInsideCacheDir(filePath)
            // The media URL is built by hand so the client's raw request factory, which carries
            // the same credentials, can send HEAD and ranged GET requests to it.
            val genericUrl = com.google.api.client.http.GenericUrl(driveService.rootUrl + "drive/v3/files/" + file.id + "?alt=media")

            // HEAD fetches only headers: Accept-Ranges and the Content-Length compared below.
            val httpResp = driveService.requestFactory.buildHeadRequest(genericUrl).execute()
            val rangeStr = httpResp.
            headers.getFirstHeaderStringValue("Accept-Ranges")
            println("Dapdrift_Drive Accept-Ranges: ${rangeStr}")

            // Resuming is attempted only when the HEAD probe reports "bytes" and a partial copy is
            // shorter than the file. Otherwise the whole file is fetched again, and outputStream()
            // truncates any partial copy.
            if (rangeStr == "bytes" && filePath.length() < (httpResp.headers.contentLength ?: 0L)){
                // A missing Content-Length counts as 0 and fails the test above, so the whole file
                // is fetched instead. Example: 3145728 of 8388608 bytes cached sends
                // "bytes=3145728-" and appends the other 5242880.
                val downloaded = if (filePath.exists()) filePath.length() else 0L
                println("Dapdrift_Drive Начинаем загрузку, уже скачано: $downloaded байт")

                // Append mode keeps the bytes already on disk and writes the rest after them.
                FileOutputStream(filePath, true).use { out ->
                    val getRequest = driveService.requestFactory.buildGetRequest(genericUrl)
                    getRequest.headers.setRange("bytes=$downloaded-")
                    val resp = getRequest.execute()
                    resp.content.use { inStream ->
                        val buffer = ByteArray(10485760)
                        var bytesRead: Int
                        // Copies through the buffer until read returns -1 at the end of the
                        // stream.
                        while (inStream.read(buffer).also { bytesRead = it } != -1) {
                            out.write(buffer, 0, bytesRead)
                        }
                    }
                }
                println("Dapdrift_Drive Файл успешно скачан с докачкой в ${filePath.path}")
            } else {
                val downloadRequest = driveService.files().get(file.id)
                downloadRequest.set("alt", "media")
                // executeUnparsed returns the raw response; with alt=media its body is the file's
                // bytes, not JSON metadata.
                val downloadResponse: HttpResponse = downloadRequest.executeUnparsed()

                downloadResponse.content.use { inputStream ->
                    filePath.outputStream().use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                println("Dapdrift_Drive Файл успешно скачан полностью в ${filePath.path}")
            }

            // Both branches return the local path of the downloaded copy.
            Success(filePath.path)
        } catch (e: GoogleJsonResponseException) {
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.details?.message.orEmpty())
                403 -> {
                    if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) {
                        BackupDriveIsFull.INSTANCE
                    } else {
                        ForbiddenException(message = e.details?.message.orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.details?.message.orEmpty())
                else -> UnknownException(message = e.details?.message.orEmpty())
            }
            Failure2(error)
        } catch (e: IllegalStateException) {
            Failure2(ForbiddenException(message = e.message.orEmpty()))
        } catch (e: Exception) {
            Failure2(UnknownException(message = e.message.orEmpty()))
        }
    }

    override suspend fun getRoutes(): Result<List<DriveFile>> {
        return try {
            // Matches untrashed files in the routes folder that have a zip MIME type and ".zip" in
            // the name.
            val query =
                "name contains '.zip' and mimeType='application/zip' and '${folderId.value}' in parents and trashed=false"

            val listRequest =
                driveService.files().list()
            listRequest.setQ(query)
            // Only id and name are requested, which is why toRemoteFile has no size to copy; the
            // next page's token is read until the last page.
            listRequest.setFields(
                "nextPageToken, files(id, name)")

            val driveFiles = ArrayList<DriveFile>()
            // The do-while always sends at least one request; each page's token is set before the
            // next call, and a null token ends the loop. Example: pages returning token A, then
            // null, make two requests.
            do {
                val result: FileList = listRequest.execute()
                // Each Drive file is appended as a DriveFile carrying only its name and id.
                result.files.mapTo(driveFiles) { file -> file.toRemoteFile() }
                listRequest.setPageToken(result.nextPageToken)
            } while (result.nextPageToken != null)
            Success(driveFiles)
        } catch (e: GoogleJsonResponseException) {
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.details?.message.orEmpty())
                403 -> {
                    if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) {
                        BackupDriveIsFull.INSTANCE
                    } else {
                        ForbiddenException(message = e.details?.message.orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.details?.message.orEmpty())
                else -> UnknownException(message = e.details?.message.orEmpty())
            }
            Failure2(error)
        } catch (e: IllegalStateException) {
            Failure2(ForbiddenException(message = e.message.orEmpty()))
        } catch (e: Exception) {
            Failure2(UnknownException(message = e.message.orEmpty()))
        }
    }


    /**
     * Canonical paths resolve ".." and symbolic links, and Path.startsWith compares whole name
     * elements, so a sibling directory whose name merely begins with the cache directory's name
     * does not count as inside it.
     */
    private fun requireInsideCacheDir(target: File) {
        val base = context.cacheDir.canonicalFile.toPath()
        val resolved = target.canonicalFile.toPath()
        require(resolved != base && resolved.startsWith(base)) {
            "Invalid file name: ${target.name}"
        }
    }

    companion object {
        /**
         * Private in the companion, so only this class maps Drive file metadata to DriveFile.
         */
        private fun com.google.api.services.drive.model.File.toRemoteFile(): DriveFile {
            // version is 0 here; SyncCoordinator reads the version from the file name.
            return DriveFile(name = this.name, id = this.id, version = 0)
        }

    }
}
