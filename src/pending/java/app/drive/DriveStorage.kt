package app.drive

import android.content.Context

import com.google.api.client.http.HttpResponse
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport

import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.DriveFile
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Result
import app.models.Success
import app.models.UnknownException

import location.RouteRepository

import java.io.File
import java.io.FileOutputStream
import java.io.FileInputStream
import java.util.Collections

class DriveStorage(rootUrl: String, private val context: Context,
) : RouteRepository {
    /**
     * The folder id is read on first use, not when the object is constructed.
     */
    private val folderId = lazy {
        env.ROUTES_FOLDER_ID.value
    }

    private val driveService: ub.e_2

    init {
        val httpTransport = NetHttpTransport()
        val token = xb.a_2(rootUrl)
        val credentialsBuilder = nd.f_2()
        credentialsBuilder.b = xb.g_2.h
        credentialsBuilder.c = xb.g_2.g
        credentialsBuilder.a = token
        val requestInitializer = wb.a_2(xb.c_2(credentialsBuilder))
        // The mTLS endpoint is used when GOOGLE_API_USE_MTLS_ENDPOINT is "always", or "auto" with an mTLS transport
        val mtlsMode = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT") ?: "auto"
        val endpoint =
            if ("always" != mtlsMode && ("auto" != mtlsMode || !httpTransport.isMtls)) "https://www.googleapis.com/"
            else "https://www.mtls.googleapis.com/"
        val parserBuilder = s6.z1_2(1)
        parserBuilder.c = Collections.emptySet()
        val serviceBuilder = f9.a2_2(httpTransport, endpoint, s6.z1_2(parserBuilder), requestInitializer)
        serviceBuilder.g = "dapdrift"
        driveService = ub.e_2(serviceBuilder)
    }

    override suspend fun addRoute(filePath: String, replaceExisting: Boolean): Result<Unit> {
        return try {
            // A missing file has length 0 here. FileInputStream then throws, and the last catch
            // turns that into UnknownException.
            val file = File(filePath)
            val fileLength = file.length()
            val metadata = vb.b_2()
            metadata.g(file.name)
            // The upload goes into the routes folder with type application/zip. getRoutes filters
            // on both, so changing either here hides new uploads from the list.
            metadata.h(listOf(folderId.value))

            // InputStreamContent принимает имя типа
            val mediaContent = InputStreamContent("application/zip", FileInputStream(file))
            mediaContent.setLength(fileLength)

            val createRequest = nk.g_2(driveService).r(metadata, mediaContent)
            createRequest.g("id")

            // Upload in 10 MiB chunks
            createRequest.g.apply {
                m = 10485760
            }

            val uploadedFile: vb.b_2 = createRequest.b().parseAs(createRequest.f) as vb.b_2
            println("Dapdrift_Drive Файл загружен: ${uploadedFile.d()}")

            Success(Unit)
        } catch (e: pb.b_2) {
            // The HTTP status picks the error type. The message comes from the error details, or
            // is empty when there are none.
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.a?.e().orEmpty())
                403 -> {
                    // Only a 403 with the reason "storageQuotaExceeded" means the drive is full.
                    // Any other 403 becomes ForbiddenException.
                    if (e.a!!.d().any { it.d() == "storageQuotaExceeded" }) {
                        BackupDriveIsFull
                    } else {
                        ForbiddenException(message = e.a.e().orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.a?.e().orEmpty())
                else -> UnknownException(message = e.a?.e().orEmpty())
            }
            Failure2(error)
        } catch (e: IllegalStateException) {
            // IllegalStateException is reported as ForbiddenException, not UnknownException.
            Failure2(ForbiddenException(message = e.message.orEmpty()))
        } catch (e: Exception) {
            Failure2(UnknownException(message = e.message.orEmpty()))
        }
    }

    /**
     * Each file is handled in its own try, so one failure does not stop the rest. The exceptions
     * built here are not returned, and the result is Success(Unit) whatever happens.
     */
    override suspend fun removeRoutes(list: ArrayList<DriveFile>): Result<Unit> {
        list.forEach { driveFile ->
            try {
                val getRequest =
                    ub.b_2(nk.g_2(driveService), driveFile.id)
                getRequest.b().parseAs(getRequest.f)
            } catch (e: pb.b_2) {
                when (e.statusCode) {
                    401 ->  NeedAuthException(message = e.a?.e().orEmpty())
                    403 -> {
                        if (e.a!!.d().any { it.d() == "storageQuotaExceeded" }) {
                            BackupDriveIsFull
                        } else {
                            ForbiddenException(message = e.a.e().orEmpty())
                        }
                    }

                    404 ->  NotFoundException(message = e.a?.e().orEmpty())
                    else ->  UnknownException(message = e.a?.e().orEmpty())
                }
            } catch (e: IllegalStateException) {
                 ForbiddenException(message = e.message.orEmpty())
            } catch (e: Exception) {
                 UnknownException(message = e.message.orEmpty())
            }
        }
        return Success(Unit)
    }

    override suspend fun updateRoute(file: DriveFile): Result<String> {
        return try {
            // The name comes from Drive metadata, so it is checked before any file is opened.
            val filePath = File(context.cacheDir, file.name)
            requireInsideCacheDir(filePath)
            val genericUrl = com.google.api.client.http.GenericUrl("https://www.googleapis.com/drive/v3/files/" + file.id + "?alt=media")

            val httpResp = driveService.a.buildHeadRequest(genericUrl).execute()
            val rangeStr = httpResp.
            headers["Accept-Ranges"]
            println("Dapdrift_Drive Accept-Ranges: ${rangeStr}")

            // Resuming is attempted only when the HEAD probe reports "bytes". Otherwise the whole
            // file is fetched again, and outputStream() truncates any partial copy.
            if (rangeStr == "bytes"){
                // The byte count already on disk is the resume offset. For example, 3145728 bytes
                // present gives the header "bytes=3145728-".
                val downloaded = if (filePath.exists()) filePath.length() else 0L
                println("Dapdrift_Drive Начинаем загрузку, уже скачано: $downloaded байт")

                // Append mode keeps the partial bytes, so the ranged response continues from where
                // the last download stopped.
                FileOutputStream(filePath, true).use { out ->
                    val getRequest = driveService.a.buildGetRequest(genericUrl)
                    getRequest.setHeaders(com.google.api.client.http.HttpHeaders().set("Range", "bytes=$downloaded-"))
                    val resp = getRequest.execute()
                    resp.content.use { inStream ->
                        val buffer = ByteArray(10485760)
                        var bytesRead: Int
                        while (inStream.read(buffer).also { bytesRead = it } != -1) {
                            out.write(buffer, 0, bytesRead)
                        }
                    }
                }
                println("Dapdrift_Drive Файл успешно скачан с докачкой в ${filePath.path}")
            } else {
                val downloadRequest = ub.c_2(nk.g_2(driveService), file.id)
                downloadRequest.e("media", "alt")
                val downloadResponse: HttpResponse = downloadRequest.b()

                downloadResponse.content.use { inputStream ->
                    filePath.outputStream().use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                println("Dapdrift_Drive Файл успешно скачан полностью в ${filePath.path}")
            }

            Success(filePath.path)
        } catch (e: pb.b_2) {
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.a?.e().orEmpty())
                403 -> {
                    if (e.a!!.d().any { it.d() == "storageQuotaExceeded" }) {
                        BackupDriveIsFull
                    } else {
                        ForbiddenException(message = e.a.e().orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.a?.e().orEmpty())
                else -> UnknownException(message = e.a?.e().orEmpty())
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
            // Only non-trashed files in the routes folder whose name contains ".zip" and whose
            // MIME type is application/zip are listed.
            val query =
                "name contains '.zip' and mimeType='application/zip' and '${folderId.value}' in parents and trashed=false"

            val listRequest =
                ub.d_2(driveService, "GET", "files", null, vb.c_2::class.java)
            listRequest.h(query)
            // Only id and name are requested, which is why toRemoteFile has no size to copy.
            listRequest.g(
                "files(id, name)")

            val result = listRequest.b().parseAs(listRequest.f) as vb.c_2
            val driveFiles: List<DriveFile> = result.d().map { file -> file.toRemoteFile() }
            Success(driveFiles)
        } catch (e: pb.b_2) {
            val error: AppException = when (e.statusCode) {
                401 -> NeedAuthException(message = e.a?.e().orEmpty())
                403 -> {
                    if (e.a!!.d().any { it.d() == "storageQuotaExceeded" }) {
                        BackupDriveIsFull
                    } else {
                        ForbiddenException(message = e.a.e().orEmpty())
                    }
                }

                404 -> NotFoundException(message = e.a?.e().orEmpty())
                else -> UnknownException(message = e.a?.e().orEmpty())
            }
            Failure2(error)
        } catch (e: IllegalStateException) {
            Failure2(ForbiddenException(message = e.message.orEmpty()))
        } catch (e: Exception) {
            Failure2(UnknownException(message = e.message.orEmpty()))
        }
    }


    /**
     * Canonical paths resolve "..", "." and symlinks, so a name such as "../x" or ".." fails here.
     * Resolving to the cache directory itself is rejected too. require throws
     * IllegalArgumentException, which updateRoute reports as UnknownException.
     */
    private fun requireInsideCacheDir(target: File) {
        val base = context.cacheDir.canonicalFile.toPath()
        val resolved = target.canonicalFile.toPath()
        require(resolved != base && resolved.startsWith(base)) {
            "Invalid file name: ${target.name}"
        }
    }

    companion object {
        private fun vb.b_2.toRemoteFile(): DriveFile {
            // data is always 0 because the listing carries no size.
            return DriveFile(name = this.e(), id = this.d(), data = 0)
        }

    }
}
