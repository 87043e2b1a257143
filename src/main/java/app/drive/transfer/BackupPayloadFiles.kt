/*
 * Packs a backup's rows and photos into one zip file and reads such a file back. pushPayload
 * writes every row list as an array under its own key in backup.json, then each photo that still
 * exists as images/<index>. downloadPayload reads backup.json, copies each images/<index> entry to
 * the path at that index of the images list, and rebuilds the payload from the same keys. Both
 * sides share backupJson, the entry names and the keys, so these must stay the same in both. Both
 * run on the IO dispatcher and turn any exception into Failure2(UnknownException).
 */
package app.drive.transfer

import app.backup.BackupFolder
import app.backup.BackupPayload
import app.backup.BackupPoint
import app.backup.BackupRegion
import app.backup.BackupRegionPoint
import app.backup.BackupTrack
import app.backup.BackupTrackPoint
import app.models.ApiResult
import app.models.Failure2
import app.models.Success
import app.models.UnknownException
import app.network.ContentRepository
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/** One list of the backup's rows as it stands in backup.json (each row class's own serializer). */
private inline fun <reified T> encodeRows(rows: List<T>): JsonElement =
    backupJson.encodeToJsonElement(serializer(typeOf<List<T>>()), rows)

/**
 * The cast is needed because serializer(typeOf) gives an untyped serializer; a key that is absent
 * decodes as an empty list, so a backup lacking one table still reads.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> JsonObject.rows(key: String): List<T> =
    backupJson.decodeFromJsonElement(serializer(typeOf<List<T>>()), this[key] ?: JsonArray(emptyList())) as List<T>

private const val BACKUP_JSON = "backup.json"
private const val IMAGES_DIR = "images/"
/**
 * Unknown keys are ignored, so rows carrying fields the current row classes lack still decode.
 */
private val backupJson = Json { ignoreUnknownKeys = true }

/** The app's own files folder (the downloads folder's parent): photos restore only inside it. */
private val ContentRepository.appFilesDir: File get() = downloadDir.parentFile ?: downloadDir

/**
 * Writes [payload] into the local backup file "<version>.zip" (backup.json, then each photo that
 * still exists as images/<n>) and gives its path, which the drive source uploads under that name.
 */
suspend fun ContentRepository.pushPayload(payload: BackupPayload, version: Int): ApiResult<String> =
    withContext(Dispatchers.IO) {
        try {
            // An existing file of the same version is written over, not appended to.
            val dir = File(appFilesDir, "backup").apply { mkdirs() }
            val file = File(dir, "$version.zip")
            val content = buildJsonObject {
                put("points", encodeRows(payload.points))
                put("folders", encodeRows(payload.folders))
                put("tracks", encodeRows(payload.tracks))
                put("trackPoints", encodeRows(payload.trackPoints))
                put("regions", encodeRows(payload.regions))
                put("regionPoints", encodeRows(payload.regionPoints))
                put("images", encodeRows(payload.images))
            }
            ZipOutputStream(file.outputStream()).use { zip ->
                zip.putNextEntry(ZipEntry(BACKUP_JSON))
                zip.write(backupJson.encodeToString(JsonObject.serializer(), content).toByteArray())
                zip.closeEntry()
                // The index is the photo's place in payload.images, not a count of stored photos:
                // a missing photo leaves a gap (images/0, images/2), and the restore pairs entries
                // with paths by this same index.
                payload.images.forEachIndexed { index, path ->
                    val image = File(path)
                    if (image.isFile) {
                        zip.putNextEntry(ZipEntry(IMAGES_DIR + index))
                        image.inputStream().use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
            }
            Success(file.path)
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }
    }

/**
 * Reads the backup file at [path] (downloaded by the drive source): its rows, and its photos put
 * back at their paths when those lie inside the app's files folder.
 */
suspend fun ContentRepository.downloadPayload(path: String): ApiResult<BackupPayload> =
    withContext(Dispatchers.IO) {
        try {
            ZipFile(File(path)).use { zip ->
                val entry = zip.getEntry(BACKUP_JSON) ?: return@withContext Failure2(UnknownException("no $BACKUP_JSON"))
                val content = zip.getInputStream(entry).use {
                    backupJson.parseToJsonElement(it.readBytes().decodeToString()).jsonObject
                }
                val images = content.rows<String>("images")
                // The trailing separator keeps a sibling folder from passing the prefix check:
                // with root "/a/files/", the path "/a/files2/x" fails, though it starts with
                // "/a/files".
                val root = appFilesDir.canonicalPath + File.separator
                images.forEachIndexed { index, imagePath ->
                    val image = zip.getEntry(IMAGES_DIR + index) ?: return@forEachIndexed
                    val target = File(imagePath)
                    // canonicalPath resolves ".." and links, so "/a/files/../x" becomes "/a/x" and
                    // is skipped; a skipped photo's path still stays in the returned images list.
                    if (!target.canonicalPath.startsWith(root)) return@forEachIndexed
                    target.parentFile?.mkdirs()
                    zip.getInputStream(image).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
                // The images list is returned as stored, whether or not each file was written
                // back.
                Success(
                    BackupPayload(
                        content.rows("points"), content.rows("folders"), content.rows("tracks"),
                        content.rows("trackPoints"), content.rows("regions"), content.rows("regionPoints"), images,
                    )
                )
            }
        } catch (e: Exception) {
            Failure2(UnknownException(e.message ?: ""))
        }
    }
