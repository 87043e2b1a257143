package app.palette

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID

/**
 * Point photos kept as files under the app's files ("point_images"): a photo is copied there from
 * its uri, and known by the copy's path.
 */
class FileImageStorage(private val context: Context) : ImageStorage {
    override suspend fun saveImage(uri: String): String? {
        val dir = File(context.filesDir, "point_images").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString())
        val input = context.contentResolver.openInputStream(Uri.parse(uri)) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }

    override suspend fun deleteImage(path: String) {
        File(path).delete()
    }
}
