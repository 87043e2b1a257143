package app.network

import app.repository.StorageRepository
import java.io.File

/**
 * The storage of downloaded schemes: each scheme's files go under [downloadDir]/<scheme id>
 * (OfflineDownloader).
 */
open class ContentRepository(@JvmField val downloadDir: File) : StorageRepository
