package repository

import java.io.File

/**
 * The store of downloaded scheme files. PushNotificationService removes a refunded scheme's file
 * through it before the scheme's rows are dropped.
 */
class FileRepository {

    /** Deletes the file at [path]; a missing file is left as it is. */
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}
